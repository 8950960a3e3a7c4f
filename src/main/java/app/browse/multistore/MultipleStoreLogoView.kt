/*
 * Linear layout that inflates a store logo layout into itself at construction and hands the given
 * image URL and its logo view to loadImageWithFallback.
 */
package app.browse.multistore

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.auth.loadImageWithFallback
import com.app.tgtg.R

class MultipleStoreLogoView(activity: Activity, imageUrl: String) : LinearLayout(activity, null, 0) {
    init {
        View.inflate(activity, R.layout.multiple_store_logo_view_exp, this)
        val logo = requireViewById<ImageView>(R.id.logo)
        loadImageWithFallback(imageUrl, logo.requireViewById<ImageView>(R.id.logo))
    }
}
