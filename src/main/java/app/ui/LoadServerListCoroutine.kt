/*
 * Fetches the environment list, stores it on the popup and adds one radio button per server to the
 * popup's group. It then checks the button whose domain matches the current server. Each button id
 * equals the server's list position, and ApplyServerAction relies on that to map the checked id
 * back to a server.
 */
package app.ui

import android.util.TypedValue
import android.widget.RadioButton
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import app.remote.api.ApiClientProvider
import app.auth.dpToPx

suspend fun loadServerList(owner: ServerSelectionPopup) {

    // Creates the shared client only when none exists, for example after ApplyServerAction has
    // cleared it.
    if (ApiClientProvider.instance == null) {
        ApiClientProvider.instance = ApiClientProvider()
    }
    var apiClientProvider : ApiClientProvider? = ApiClientProvider.instance
    val environmentListResult = apiClientProvider!!.apiService.fetchEnvironmentList()
    // A null result or null entries leave servers null, so no buttons are added and nothing is
    // checked.
    owner.servers = if (environmentListResult != null && environmentListResult.entries != null) {
        environmentListResult.entries.toMutableList()
    } else null

    // Add environment list
    var index = 0
    owner.servers?.let {
        for (server in it) {
            owner.serverGroup?.let { group ->
                val radioButton: RadioButton = RadioButton(owner.activity)
                radioButton.text = server.name
                radioButton.id = index
                radioButton.setButtonDrawable(R.drawable.radio_button_background)
                radioButton.setPadding(8.dpToPx(), 8.dpToPx(), 8.dpToPx(), 8.dpToPx())
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                group.addView(
                    radioButton
                )

            }

            ++index
        }
    }

    index = 0
    // Find default selected server
    if (ApiClientProvider.currentServer == null) {
        // With no current server yet, a default Server is stored so that the domain match below
        // has something to compare.
        ApiClientProvider.currentServer = Server()
    }
    val currentServer = ApiClientProvider.currentServer!!
    owner.servers?.let {
        for (server in it) {

            // The match ignores case. If several servers share the domain, the last one checked
            // stays selected.
            if (server.domain.equals(currentServer.domain, ignoreCase = true)) {
                owner.serverGroup?.check(index)
            }
            ++index
        }
    }
}
