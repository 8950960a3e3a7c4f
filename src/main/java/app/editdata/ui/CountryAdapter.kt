/*
 * Shows countries as list rows, each naming one country and styled bold green when its ISO code
 * equals selectedIso. getView inflates or reuses a row, binds it, then attaches a new click
 * listener built from the row's position and the adapter.
 */
package app.editdata.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.widget.TextViewCompat
import app.databinding.ItemCountryBinding
import app.ixnelor.SwitchingAnimationListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import listeners.LambdaClickListener

class CountryAdapter(
    context: Context,
    val countries: ArrayList<Country>,
    var selectedIso: String,
    val onCountrySelected: (String) -> Unit
) : ArrayAdapter<Country>(context, DEFAULT_RESOURCE, countries) {
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val itemcountry: ItemCountryBinding
        var view = view
        // A null view means no recycled row is available, so a new one is inflated without
        // attaching it to the parent.
        if (view == null) {
            itemcountry = ItemCountryBinding.bind(
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_country, parent, false)
            )
            view = itemcountry.getRoot()
        } else {
            itemcountry = ItemCountryBinding.bind(view)
        }
        val country: Country = countries.get(position)
        // Set on every bind, because a recycled row may now stand for a different position.
        view.setOnClickListener(LambdaClickListener(SwitchingAnimationListener(position, 2, this)))
        itemcountry.name.setText(country.displayName)
        // The selected country is highlighted
        TextViewCompat.setTextAppearance(itemcountry.name, if (country.iso == selectedIso) R.style.Body1_Bold_Green else R.style.Body1_Black)
        return view
    }

    companion object {
        /**
         * Passed to ArrayAdapter as the layout resource, but getView here inflates
         * R.layout.item_country itself.
         */
        const val DEFAULT_RESOURCE = 0
    }
}
