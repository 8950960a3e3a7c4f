/*
 * Builds explicit Intents for the home, web view, store and item screens and starts them from the
 * caller. Each target is named by a class-name string, so a screen that cannot be resolved fails
 * only when started, with ActivityNotFoundException. Several methods are aliases that forward to
 * openWebView, openHome or openItemDetails. openItemDetail builds its own Intent: it adds a
 * fillerType extra and starts the item screen without a result.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes


/**
 * Starts the app's screens by Intent: the home screen, an item, a store and the in-app web view.
 * The extras are the keys the started activities (and their view models' SavedStateHandle) read.
 * The screens are named by class name, so this helper does not depend on their classes.
 */
object ActivityNavigator {

    /** Opens [url] in the web view; [urlStrId] names the page for analytics, [title] is the toolbar title. */
    @JvmStatic
    fun openWebView(activity: Activity, urlStrId: String, url: String?, @StringRes title: Int, isForItemView: Boolean) {
        // The title goes in as a string resource id, not text, so the web view resolves it.
        // isForItemView alone sets ALLOW_ZOOM.
        val intent = Intent().setClassName(activity, "com.app.tgtg.activities.webview.WebViewActivity")
            .putExtra("URL", url)
            .putExtra("TITLE", title)
            .putExtra("DESTINATION", urlStrId)
            .putExtra("ALLOW_ZOOM", isForItemView)
        activity.startActivity(intent)
    }

    /**
     * Alias of openWebView: shouldAddStatusBarPadding is passed on as isForItemView, so it ends up
     * in the ALLOW_ZOOM extra.
     */
    @JvmStatic
    fun startWebView(activity: Activity, urlStrId: String, urlString: String?, @StringRes resId: Int, shouldAddStatusBarPadding: Boolean) =
        openWebView(activity, urlStrId, urlString, resId, shouldAddStatusBarPadding)

    /** Goes back to the home screen, clearing the screens above it. */
    @JvmStatic
    fun openHome(activity: Activity, fromWidget: Boolean) {
        // With CLEAR_TOP, if a home screen is already in the task, every screen above it is
        // finished.
        val intent = Intent().setClassName(activity, "com.app.tgtg.activities.main.MainActivity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("FROM_WIDGET", fromWidget)
        activity.startActivity(intent)
        // The caller is finished as well, so Back from the home screen does not return to it.
        activity.finish()
    }

    /**
     * Same as openHome.
     */
    @JvmStatic
    fun navigateHome(activity: Activity, fromWidget: Boolean) = openHome(activity, fromWidget)

    /**
     * Same as openHome.
     */
    @JvmStatic
    fun openMainScreen(activity: Activity, fromWidget: Boolean) = openHome(activity, fromWidget)

    /**
     * Same as openHome.
     */
    @JvmStatic
    fun startMainActivity(activity: Activity, fromWidget: Boolean) = openHome(activity, fromWidget)

    /** Opens the store page of [storeId]. */
    @JvmStatic
    fun openStore(context: Context, storeId: String?, fromDeepLink: Boolean = false) {
        // Takes any Context rather than an Activity. A null id is passed on as is under store_id,
        // which is the key startStoreActivity uses too.
        val intent = Intent().setClassName(context, "com.app.tgtg.activities.storeview.StoreViewActivity")
            .putExtra("store_id", storeId)
            .putExtra("fromDeepLink", fromDeepLink)
        context.startActivity(intent)
    }

    /**
     * Opens the item page of [itemId]; [source] and [shownFrom] tell the item screen where it was
     * opened from (for its analytics), [option] is the pickup option preselected, if any. The page
     * is started for a result: a favourite changed there comes back to the opener's onActivityResult.
     */
    @JvmStatic
    fun openItemDetails(activity: Activity, itemId: String, option: String?, source: String?, shownFrom: String? = null) {
        // The extra keys item_id, option and source are the same ones openItem and openItemDetail
        // use.
        val intent = Intent().setClassName(activity, "com.app.tgtg.activities.itemview.ItemViewActivity")
            .putExtra("item_id", itemId)
            .putExtra("option", option)
            .putExtra("source", source)
            .putExtra("shownFrom", shownFrom)
        // Request code 100 is the code the opener's onActivityResult sees for this page.
        activity.startActivityForResult(intent, 100)
    }

    @JvmStatic
    fun openItemDetail(activity: Activity, itemId: String, option: String?, source: String?, screenName: String? = null, fillerType: String? = null) {
        // Same extras as openItemDetails, with the screen name under shownFrom, plus fillerType.
        val intent = Intent().setClassName(activity, "com.app.tgtg.activities.itemview.ItemViewActivity")
            .putExtra("item_id", itemId)
            .putExtra("option", option)
            .putExtra("source", source)
            .putExtra("shownFrom", screenName)
            .putExtra("fillerType", fillerType)
        // Started without a result, so nothing from this page reaches the opener's
        // onActivityResult.
        activity.startActivity(intent)
    }

    /**
     * Alias of openItemDetails; originForAnalytics becomes the shownFrom extra.
     */
    @JvmStatic
    fun openItemPage(activity: Activity, itemId: String, option: String?, source: String?, originForAnalytics: String? = null) =
        openItemDetails(activity, itemId, option, source, originForAnalytics)

    /**
     * Alias of openItemDetails; sourceType becomes the shownFrom extra.
     */
    @JvmStatic
    fun startItemDetails(activity: Activity, itemId: String, option: String?, source: String?, sourceType: String? = null) =
        openItemDetails(activity, itemId, option, source, sourceType)
}
