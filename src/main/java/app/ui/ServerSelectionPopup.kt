/*
 * Holds the state of a server selection popup: its window, views, server list, selected index and
 * last update time. At construction, anchorView's click listener is set to a TaggedClickListener
 * given the tag 14 and this holder, so the holder must exist before taps reach the anchor.
 */
package app.ui

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioGroup
import com.adyen.checkout.card.TaggedClickListener
import com.app.tgtg.model.remote.Server

class ServerSelectionPopup(val activity: Activity, val anchorView: View) {

    /** Shown popup */
    var popupWindow: PopupWindow? = null
    var contentView: View? = null
    var serverGroup: RadioGroup? = null
    var confirmButton: Button? = null
    var cancelButton: Button? = null

    var lastUpdate: Long = 0

    var selectedIndex = 0

    var servers: List<Server>? = null

    init {
        anchorView.setOnClickListener(
            TaggedClickListener(
                14, this
            )
        )
    }
}
