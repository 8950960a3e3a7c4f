/*
 * Renders a donation card row in the discover list. setDiscoverRow accepts only DonationBucket
 * rows, copies the title and button text from the row's bucket and adjusts the card's margins. It
 * then makes the whole view open the donation screen through DonationClickAction, which reads the
 * bucket stored here when tapped.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.auth.dpToPx
import app.databinding.DonationBaseBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DonationBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import id.ViewExtensions

class DiscoverDonationView constructor(context: Context) : DiscoverRowView(context) {
    /**
     * Holds views looked up by id, so findViewById runs once per id; an id that is not found is
     * not cached and gives null.
     */
    private val viewCache = mutableMapOf<Int, View>()
    var compact = false
    lateinit var bucket: DiscoverBucket
    var binding: DonationBaseBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.discover_donation_view, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun getCardView(id: Int): View?=
        viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is DonationBucket) {
            return
        }

        val row: DonationBucket = discoverRow
        bucket = row.bucket
        // compact mirrors row.enabled. When it is false the card gets 8dp side margins; when it is
        // true the card's existing margins are left unchanged.
        compact = row.enabled

        binding.titleView.text = bucket.title
        binding.donationButton.text = bucket.button
        val layoutParams = getCardView(R.id.donationCardView)!!.layoutParams as ViewGroup.MarginLayoutParams

        if (!compact) {
            layoutParams.setMargins(8.dpToPx(), 0, 8.dpToPx(), 0)
        }

        getCardView(R.id.donationCardView)!!.layoutParams = layoutParams
        ViewExtensions.onClick(this, DonationClickAction(view = this))
    }
}
