/*
 * Opens the donation screen from the donation card, passing the bucket's donation as the
 * "donation" extra. The bucket is read at tap time, after setDiscoverRow has set it; the host must
 * be a MarginActivity or the cast throws.
 */
package app.discover

import android.content.Intent
import android.view.View
import app.ui.flow.MarginActivity
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

class DonationClickAction(private val view: DiscoverDonationView) : (View) -> Unit {
    override fun invoke(v: View) {
        val activity = FragmentComponentManager.findActivity(view.context) as MarginActivity
        val intent = Intent(activity, DonationActivity::class.java)
        val bucket = view.bucket
        intent.putExtra("donation", bucket.donation)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
