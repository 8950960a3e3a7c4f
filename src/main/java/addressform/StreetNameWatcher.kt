/*
 * Matches the first two characters of the edited text against each province's postal prefixes and,
 * on a single match, selects that province in the fragment and fills in the province label.
 */
package addressform

import android.text.Editable
import android.text.TextWatcher
import androidx.core.widget.TextViewCompat
import com.app.tgtg.R

/**
 * Watches the postal code of an Italian address: once its first two digits name exactly one
 * province, that province is selected and shown in the province row.
 */
class StreetNameWatcher(private val fragment: AddressFormFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        // With fewer than two characters there is nothing to match yet.
        if (text.length < 2) return
        val prefix = text.substring(0, 2)
        // No match or several matches leave the province as it is; only exactly one match counts.
        val province = ProvinceData.PROVINCES.filter { it.postal.contains(prefix) }.singleOrNull() ?: return
        fragment.selectProvince(province.abbreviation)
        fragment.binding.provinceTv.text = "${province.name} (${province.abbreviation})"
        TextViewCompat.setTextAppearance(fragment.binding.provinceTv, R.style.Body1_Black)
    }
}
