/*
 * Applies the server checked in the popup: it saves the server as JSON, drops the cached API
 * client, picks the Facebook app id from the production flag, clears cached app settings and shows
 * a greeting. The popup is dismissed whether or not a server was found.
 */
package app.ui

import android.widget.Toast
import app.order.AppSettingsManager
import com.app.tgtg.model.remote.Server
import app.remote.api.ApiClientProvider
import com.facebook.FacebookSdk
import config.AppConfig

class ApplyServerAction(private val popup: ServerSelectionPopup) : () -> Unit {
    override fun invoke() {
        var selectedServer: Server? = null
        if (this.popup.servers != null) {
            // The checked radio button id is used as a list index, because loadServerList gives
            // button ids 0 to n-1 in list order. So id 2 maps to servers[2].
            selectedServer = this.popup.servers!![this.popup.serverGroup!!.checkedRadioButtonId]
        }
        if (selectedServer != null) {
            val selectedServerStr = selectedServer.toJson()
            AppConfig.appsettings.edit().putString("currentServer", selectedServerStr).apply()


            // Setting the client to null makes the next caller build a new one for the new server.
            ApiClientProvider.instance = null
            ApiClientProvider.currentServer = selectedServer;

            var appId = "YOUR_PREPROD_FACEBOOK_APP_ID" // preprod
            if (selectedServer.production == true) {
                appId = "YOUR_PROD_FACEBOOK_APP_ID" // prod
            }
            FacebookSdk.setApplicationId(appId)
            AppSettingsManager.instance.appSettings = null
            val localizedString = "Welcome to " + selectedServer.name

            Toast.makeText(this.popup.activity, localizedString, Toast.LENGTH_LONG).show()
        }

        this.popup.popupWindow!!.dismiss()
    }
}
