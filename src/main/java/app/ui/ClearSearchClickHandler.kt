/*
 * Click handler that empties the search field and hides the clear button at once; the clicked view
 * argument is ignored.
 */
package app.ui

import android.view.View
import app.databinding.SearchAndFilterBinding
import com.app.tgtg.customview.SearchAndFilterView

class ClearSearchClickHandler(private val view: SearchAndFilterView, private val binding: SearchAndFilterBinding) : (View) -> Unit {
    override fun invoke(v: View) {
        binding.searchText.setText("")
        binding.clearButton.visibility = View.GONE
    }
}
