package app.adapter.items

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/** FastAdapter's row base under the name the list screens use. */
typealias BaseItem<VH> = AbstractItem<VH>
