/*
 * Renders the invite-friends row. For a UserReferralBucket it fills the title and button text from
 * the bucket and makes the whole view launch the invite screen; other row types leave the view
 * unchanged.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.UserReferralBindingBase
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.UserReferralBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import id.ViewExtensions

class DiscoverReferralView constructor(context: Context) : DiscoverRowView(context) {
    lateinit var bucket: DiscoverBucket
    var binding: UserReferralBindingBase

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.discover_user_referral, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is UserReferralBucket) {
            return
        }

        val row: UserReferralBucket = discoverRow
        // Kept on the view, though the click action does not read it; reading it before the first
        // bind throws.
        bucket = row.bucket

        binding.titleView.text = bucket.title
        binding.actionButton.text = bucket.button
        ViewExtensions.onClick(this, InviteFriendsClickAction(view = this))
    }

}
