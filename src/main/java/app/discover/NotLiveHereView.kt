/*
 * Discover row shown for a NotLiveHereBucket. It fills its texts from the bucket, opens the
 * location picker from its button and shows an Instagram section only when the user settings hold
 * a URL. The row is sized to the screen height minus the main activity's banner offset and 200 dp.
 */
package app.discover

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.dpToPx
import app.databinding.DiscoverNotLiveHereViewBinding as DiscoverNotLiveHereBinding
import app.order.UserDataManager
import extensions.setClickListener
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NotLiveHereBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager

class NotLiveHereView(context: Context) : DiscoverRowView(context) {
    private val binding: DiscoverNotLiveHereBinding

    lateinit var bucket: DiscoverBucket

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other type are ignored, leaving bucket unset.
        if (discoverRow !is NotLiveHereBucket) return
        bucket = discoverRow.bucket

        with(binding) {
            title.text = bucket.title
            subtitle.text = bucket.subtext
            btnChangeLocation.text = bucket.button
            instaTitle.text = bucket.socialTitle
            instaDescription.text = bucket.socialDescription
            btnFollowOnInsta.text = bucket.socialButton

            btnChangeLocation.setClickListener {
                // Resolves the hosting activity from the view's context and casts it to
                // BaseActivity, which it must be.
                val activity = FragmentComponentManager.findActivity(context) as BaseActivity
                val changeLocation =
                    Intent(activity, LocationPickerActivity::class.java).apply {
                        putExtra("IS_ONBOARDING", false)
                    }
                // Request code 1212 identifies this result when it returns to the activity.
                activity.startActivityForResult(changeLocation, 1212)
                // Called right after starting the picker so that it slides up from the bottom
                // while the current screen stays in place.
                activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }

            val instagramUrl = UserDataManager.userSettings?.instagramUrl
            // Hides the whole Instagram section when the URL is null or empty; the section is not
            // made visible again here.
            if (instagramUrl.isNullOrEmpty()) {
                instaLine.visibility = View.GONE
                instaIcon.visibility = View.GONE
                instaTitle.visibility = View.GONE
                instaDescription.visibility = View.GONE
                btnFollowOnInsta.visibility = View.GONE
            }

            btnFollowOnInsta.setClickListener {
                // The URL is read again at tap time, so a null URL then means nothing is logged or
                // opened.
                UserDataManager.userSettings?.instagramUrl?.let { url ->
                    AnalyticsManager.instance.logEventWithValue(AnalyticsEvent.ACTION_FOLLOW_ON_SOCIAL, "Type", "Instagram")
                    val i = Intent(Intent.ACTION_VIEW)
                    val u: Uri = Uri.parse(url)
                    i.data = u
                    (FragmentComponentManager.findActivity(context) as BaseActivity).startActivity(i)
                }
            }
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = DiscoverNotLiveHereBinding.inflate(
            inflater,
            this@NotLiveHereView, true
        )

        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels

        // The width is the full screen width. For example, with a 2000 px screen height, a banner
        // offset of 150 and 200.dpToPx() giving 400, the height is 1450. The host must be a
        // MainActivity for this cast to succeed.
        layoutParams = RecyclerView.LayoutParams(width, height - (FragmentComponentManager.findActivity(context) as MainActivity).getBannerOffset(false) - 200.dpToPx())
    }
}
