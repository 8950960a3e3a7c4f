/*
 * Discover row for an AlmostSoldOutBucket. It shows the bucket's title and subtext and animates a
 * progress bar from 50 up to 85, or up to 100 when the row is highlighted. Each animation frame is
 * applied by an AnimationUpdateListener in mode 0, which writes the value back to this view's
 * progress bar.
 */
package app.discover

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressLabelBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.AlmostSoldOutBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class AlmostSoldOutView(context: Context) : DiscoverRowView(context) {
    val binding: ProgressLabelBinding
    private val minProgress = 50
    private val midProgress = 85
    private val maxProgress = 100

    lateinit var bucket: DiscoverBucket
    var expanded = false

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other type are ignored, leaving bucket unset.
        if (discoverRow !is AlmostSoldOutBucket) return
        bucket = discoverRow.bucket
        expanded = discoverRow.highlighted

        val binding: ProgressLabelBinding = binding
        binding.subtitleText.text = bucket.title
        binding.titleText.text = bucket.subtext

        // For example, a highlighted row animates 50 to 100 over 800 ms, starting after 300 ms;
        // otherwise it animates 50 to 85.
        ValueAnimator.ofInt(minProgress, if (expanded) maxProgress else midProgress).let {
            it.addUpdateListener(AnimationUpdateListener(this, 0))
            it.startDelay = 300L
            it.duration = 800
            it.start()
        }
    }


    init {
        val inflater = LayoutInflater.from(context)
        binding = androidx.databinding.DataBindingUtil.inflate(
            inflater, R.layout.discover_almost_sold_out_view,
            this@AlmostSoldOutView, true
        )

        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        // minProgress is declared above this block, so it is already 50 here, and the bar starts
        // at 50 before any animation.
        binding.progressBar.progress = minProgress
    }
}
