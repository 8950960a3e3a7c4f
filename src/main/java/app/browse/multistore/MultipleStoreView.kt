package app.browse.multistore

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.auth.loadImageWithFallback
import com.app.tgtg.R

/**
 * Inflates the layout into itself and loads the logo, falling back when the URL fails.
 */
class MultipleStoreView(activity: Activity, imageUrl: String) : LinearLayout(activity, null, 0) {
    init {
        View.inflate(activity, R.layout.multiple_store_view, this)
        val logo = requireViewById<ImageView>(R.id.logo)
        // The second lookup searches the logo view's own subtree, which includes the logo
        // itself.
        loadImageWithFallback(imageUrl, logo.requireViewById<ImageView>(R.id.logo))
    }
}
