/*
 * Decides how a WebView download starts, depending on the Android version and the storage write
 * permission. Below Android M, from Android 13 on, or with the permission already granted, it
 * hands the download straight to the fragment. Otherwise it saves the download details on the
 * fragment so they survive until the permission result arrives. Then it either shows an
 * explanation dialog that leads to the app settings or asks for the permission directly.
 */
package app.mystore

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.Window
import android.webkit.DownloadListener
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.app.tgtg.R
import androidx.core.content.ContextCompat as ContextColors
import app.location.picker.DialogDismissClickListener

class DownloadStartListener(private val fragment: MyStoreFragment) :
    DownloadListener {

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The write permission is checked only on versions from M up to, but not including,
            // Tiramisu; from Tiramisu on this branch is skipped and the download starts at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                ContextColors.checkSelfPermission(
                    fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED) {
                // These fields are read by MyStoreFragment.onRequestPermissionsResult to resume
                // this download once the permission is granted.
                fragment.downloadUrl = url
                fragment.contentDisposition = contentDisposition
                fragment.mimeType = mimetype
                // True after an earlier denial that was not marked as final; the dialog explains
                // the need and points to settings instead of asking again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        fragment.requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )) {
                    val view = LayoutInflater.from(fragment.context).inflate(R.layout.alert_dialog_gps_promt_to_settings, null)
                    val builder = AlertDialog.Builder(fragment.requireActivity())
                    builder.setView(view)

                    val alertDialog: AlertDialog = builder.create()
                    val window: Window? = alertDialog.window
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    val title: TextView = view.findViewById<TextView>(R.id.title)!!
                    title.setText(R.string.mystore_download_permission_title)

                    val content: TextView = view.findViewById<TextView>(R.id.content)!!
                    content.setText(R.string.mystore_download_permission_description)

                    val positive: Button = view.findViewById<Button>(R.id.btnPositive)!!
                    // The positive button dismisses the dialog and opens the app's settings page,
                    // where the user can grant the permission by hand.
                    positive.setOnClickListener(ActionClickListener(alertDialog, fragment))

                    val negative: Button = view.findViewById<Button>(R.id.btnNegative)!!
                    negative.setOnClickListener(DialogDismissClickListener(alertDialog, 0))

                    alertDialog.show()
                } else {
                    // The request code must equal the one checked in
                    // MyStoreFragment.onRequestPermissionsResult, or the saved download is never
                    // started.
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        235
                    )
                }
            } else {
                fragment.startDownload(url, contentDisposition, mimetype)
            }
        } else {
            fragment.startDownload(url, contentDisposition, mimetype)
        }
    }
}
