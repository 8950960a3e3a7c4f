/*
 * Shows the three texts of an empty-results bucket in a row that spans the list's full width, and
 * binds them only when the row is a NothingNearbyBucket.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThreeTextBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NothingNearbyBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

// this is for nothing_within_distance body bucket
class DiscoverEmptyView(context: Context) : DiscoverRowView(context) {

  var binding: ThreeTextBinding
  private lateinit var bucket: DiscoverBucket

  init {
    // attachToRoot is true, so the inflated layout becomes a child of this view.
    binding =
      DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.discover_nothing_within_distance_view,
        this,
        true
      )

    layoutParams = RecyclerView.LayoutParams(
      RecyclerView.LayoutParams.MATCH_PARENT,
      RecyclerView.LayoutParams.WRAP_CONTENT
    )
  }

  override fun setDiscoverRow(discoverRow: DiscoverRow) {
    // Other row types are ignored, which leaves any earlier texts in place.
    if (discoverRow !is NothingNearbyBucket) {
      return
    }
    bucket = discoverRow.bucket

    binding.thirdText.text = bucket.title
    binding.firstText.text = bucket.subtext
    val spacer = bucket.spacer
    if (spacer != null && !spacer.isEmpty()) {
      binding.secondText.text = bucket.spacer
    } else {
      // INVISIBLE, unlike GONE, keeps the middle text's space, so the layout does not shift when
      // spacer is null or empty.
      binding.secondText.visibility = INVISIBLE
    }
  }
}
