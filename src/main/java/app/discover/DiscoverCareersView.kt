/*
 * Shows a careers card row. Binding a CareersBucket fills the title and body from the bucket's job
 * text. It then makes a click anywhere on the card run OpenCareersFunction and a click on the
 * close button run CareersCardDismissListener. Both listeners are given this view, and both are
 * attached only after currentRow and bucket have been set.
 */
package app.discover

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CareersBinding
import extensions.setOnClick as listen
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.CareersBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

@SuppressLint("ViewConstructor")
class DiscoverCareersView(
    context: Context,
    val onRowSelected: (DiscoverRow) -> Unit
) : DiscoverRowView(context) {
    var currentRow: DiscoverRow? = null
    var bucket: DiscoverBucket? = null
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var binding: CareersBinding

    init {
        binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.discover_careers, this, true)
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // A row of any other type is ignored, and the card keeps whatever it showed before.
        if (!(discoverRow is CareersBucket)) return

        currentRow = discoverRow
        val bucket = discoverRow.bucket
        this.bucket = bucket

        binding.titleView.text = bucket.jobContext
        binding.bodyView.text = bucket.jobHeadline

        listen(OpenCareersFunction(this))

        (viewCache.getOrPut(R.id.closeBtn) {
            requireViewById<View>(R.id.closeBtn)
        } as ImageView).listen(CareersCardDismissListener(this))
    }
}
