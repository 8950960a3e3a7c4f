/*
 * Holds one picker row; the adapter treats a null province as a header and type 2 as the header
 * layout.
 */
package addressform

/** A row of the province picker: a province (type 1) or a letter or section header (type 2). */
data class ProvinceListItem(val province: Province?, val header: String?, val type: Int)

/** Told which province row was tapped. */
interface ProvinceItemSelectListener {
    fun onItemSelected(item: ProvinceListItem)
}
