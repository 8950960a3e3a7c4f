/*
 * Binds ProvinceListItem rows to two layouts and forwards taps on province rows to the listener;
 * header rows get no click.
 */
package addressform

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/**
 * The rows of the province picker: headers, and provinces with their abbreviation and a mark on
 * the selected one. A tap on a province goes to [listener].
 */
class ProvinceAdapter(
    val items: List<ProvinceListItem>,
    private val listener: ProvinceItemSelectListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Set when the selection changed since the rows were last drawn. */
    var changed = false

    /**
     * One holder type serves both layouts, because binding looks up each view by id every time.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 gets the header layout; any other type value gets the province layout.
        val layout = if (viewType == 2) R.layout.list_item_mnu_address_province_header else R.layout.list_item_mnu_address_province
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        val province = item.province
        // A row counts as a header when it has no province, whatever its type, so a type-1 row
        // without a province shows only header text.
        if (province == null) {
            view.findViewById<TextView>(R.id.headerTv)?.text = item.header
            return
        }
        view.findViewById<TextView>(R.id.provinceNameTv)?.text = province.name
        view.findViewById<TextView>(R.id.provinceAbbreviationTv)?.text = province.abbreviation
        view.findViewById<ImageView>(R.id.selectedIndicatorIv)?.visibility =
            if (province.isSelected) View.VISIBLE else View.INVISIBLE
        view.setOnClickListener { listener.onItemSelected(item) }
        // Cleared on every bound province row, so it stays set only until the next row is drawn.
        changed = false
    }
}
