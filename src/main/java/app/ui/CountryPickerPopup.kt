/*
 * Shows a focusable popup that lists country display names. Tapping a row closes the popup and
 * passes the country at that row's position to the listener.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

class CountryPickerPopup(
    context: Context?,
    countries: List<Country>,
    listener: OnCountrySelectedListener?
) : PopupWindow(context) {

    val countries: List<Country> = countries

    val listener: OnCountrySelectedListener? = listener

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.country_popup, null)

        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))

        elevation = 20f
        isFocusable = true
        // Names are collected in the same order as countries, so a list position also indexes
        // countries directly.
        val countryNames = mutableListOf<String>()

        for (country in countries) {
            countryNames.add(country.displayName)
        }
        // Although the constructor accepts a null context, this line throws if it is null.
        val adapter = ArrayAdapter(context!!, R.layout.country_list_item, countryNames)
        contentView.findViewById<ListView>(R.id.countryList)!!.adapter = adapter

        contentView.findViewById<ListView>(R.id.countryList)!!
            .onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            dismiss()
            this.listener?.onCountrySelected(this.countries[position])
        }
    }
    interface OnCountrySelectedListener {
        fun onCountrySelected(country: Country?)
    }
}
