/*
 * Measures the description title after its first layout. It either fits the title to its lines or
 * clamps it to five lines behind a tap-to-expand footer.
 */
package itemview

import android.view.View
import android.view.ViewTreeObserver
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import app.databinding.RowDetailBinding

class DescriptionLayoutListener(private val view: DescriptionModuleView, private val module: DescriptionModuleView, private val binding: RowDetailBinding):
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed at once so the measuring runs on a single layout pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // A style of 0 means not yet measured; afterwards it holds the line count.
        if (module.style == 0) {

            module.style = binding.titleView.lineCount

            if (module.style < 5) {
                binding.iconImage.visibility = View.INVISIBLE
                val height = binding.titleView.lineCount * binding.titleView.lineHeight
                binding.titleView.height = height
            } else {
                binding.titleView.maxLines = 5
                binding.footerLayout.setOnClickListener(DescriptionExpandClickListener(module))
            }
        }
    }
}
