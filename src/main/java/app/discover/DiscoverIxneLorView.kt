/*
 * Renders a discover card row bound to a HowItWorksBucket. setDiscoverRow keeps the row and its
 * bucket, records in preferences the first time the card is bound, shows the title, toggles the
 * close button, sets margins and wires two clicks. A tap on the card opens the explanation screen
 * through IxneLorClickAction. The close button goes to DismissClickAction, which runs
 * selfRemovalRunnable; the owner must supply that runnable through setSelfRemovalRunnable, or
 * dismissing does not remove the view.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.auth.dpToPx
import app.databinding.CloseHelpBaseBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.HowItWorksBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import config.AppConfig
import id.ViewExtensions

class DiscoverIxneLorView constructor(context: Context) : DiscoverRowView(context) {
    companion object {
        /**
         * Stored timestamps at or below this value count as never recorded.
         */
        const val NO_OFFSET = 0
    }
    private lateinit var discoverRow: DiscoverRow
    var showCloseButton = true

    var compact = false
    private lateinit var bucket: DiscoverBucket
    /**
     * Exposed as a plain field, so no generated Kotlin setter clashes on the JVM with
     * setSelfRemovalRunnable below.
     */
    @JvmField
    var selfRemovalRunnable: Runnable? = null
    var binding: CloseHelpBaseBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.discover_how_does_it_work, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returns the last bound row; throws if called before setDiscoverRow has run.
     */
    fun getBucket(): DiscoverRow = discoverRow

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is HowItWorksBucket) {
            return
        }

        this.discoverRow = discoverRow
        bucket = discoverRow.bucket

        compact = discoverRow.showFooter
        showCloseButton = discoverRow.showHeader

        // Remember when the card was first shown
        val storedTimestamp = AppConfig.getPreferences().getLong(AppConfig.getKeyPrefix() + "ixneLorCardTimeStamp", 0L)

        // getLong returns 0 when the key is absent, so the first bind writes the current time.
        // Later binds see a positive value and keep the original time.
        if (storedTimestamp <= NO_OFFSET) {
            val now = System.currentTimeMillis()

            AppConfig.getPreferences().edit().putLong(AppConfig.getKeyPrefix() + "ixneLorCardTimeStamp", now).apply()
        }

        binding.title.text = bucket.title
        if (showCloseButton)
            binding.closeBtn.visibility = View.VISIBLE
        else
            binding.closeBtn.visibility = View.GONE

        val layoutParams = binding.container.layoutParams as ViewGroup.MarginLayoutParams

        if (!compact) {
            layoutParams.setMargins(8.dpToPx(), 0, 8.dpToPx(), 0)
        }

        binding.container.layoutParams = layoutParams
        ViewExtensions.onClick(this, IxneLorClickAction(view = this))
        ViewExtensions.onClick(binding.closeBtn, DismissClickAction(view = this))
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }
}

// The binding names the close button and the card container after their view types.
private val CloseHelpBaseBinding.closeBtn: android.widget.ImageView get() = imageView
private val CloseHelpBaseBinding.container: androidx.constraintlayout.widget.ConstraintLayout get() = constraintLayout
