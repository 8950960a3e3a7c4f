/*
 * Provides top-level helpers and extensions for screens. They check phone numbers and emails, show
 * or hide views and adjust their margins, and pick item status colours, texts and drawables from
 * an item's state and stock. They also load images through Coil, page a ViewPager2, and finish or
 * log out of activities. The functions keep no state of their own. The country helpers all go
 * through getCountryIso, and the stock helpers go through hasStock, so a sold-out, ended or
 * inactive item counts as empty whatever its count. The image loaders return at once on a null or
 * empty URL and load asynchronously.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import config.AppConfig
import app.order.UserDataManager
import app.ui.flow.MarginActivity

import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemState.AVAILABLE
import com.app.tgtg.model.remote.item.response.ItemState.FEW_LEFT
import com.app.tgtg.model.remote.item.response.ItemState.INACTIVE_TODAY
import com.app.tgtg.model.remote.item.response.ItemState.SALES_ENDED
import com.app.tgtg.model.remote.item.response.ItemState.SOLD_OUT
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import coil.Coil
import coil.dispose
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import coil.transform.CircleCropTransformation
import coil.transform.Transformation

import timber.log.Timber

import units.DistanceConverter

import java.util.Locale

fun isValidPhone(phoneNumber: String?) : Boolean {
    // A null number is rejected before the library is touched.
    if(phoneNumber == null) {
        return false
    }
    // Lazily creates the shared phone number util instance
    // The instance is built once under the class lock so concurrent callers share one set of
    // loaded metadata.
    val phoneNumberValidator = PhoneNumberUtil.getInstance()
    var isValid = false
    try {
        // With a null default region, only numbers in international form with a leading "+" can be
        // parsed. Anything else throws NumberParseException, which is swallowed, so isValid stays
        // false.
        val phoneNumberProto = phoneNumberValidator.parse(phoneNumber, null)
        isValid = phoneNumberValidator.isValidNumber(phoneNumberProto)
    } catch (exception: NumberParseException) {
    }
    return isValid
}

/**
 * The headline is hidden when it is null or empty, but the text view always ends up visible. With
 * no text, the plural resource is chosen for productsNbr, so the locale's plural rules pick the
 * form (for example, 1 gives the singular in English).
 */
fun setOptionalTexts(context: Context, headlineView: TextView, headline: String?, textView: TextView, text: String?, productsNbr: Int) {
    if (isNullOrEmpty(headline)) {
        headlineView.visibility = View.GONE
    } else {
        headlineView.text = headline
        headlineView.visibility = View.VISIBLE
    }

    when {
        isNullOrEmpty(text) -> {
            val formattedProductMagicBag =   context.resources.getQuantityText(
                R.plurals.order_magic_bag,
                productsNbr
            )

            textView.text = formattedProductMagicBag
            textView.visibility = View.VISIBLE
        }
        else -> {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }
}

fun isOutsideUsRegion(context: Context) : Boolean{
    // The result is true for every country other than the US and Canada.
    val countryIsoCode = getCountryIso(context)
    // The comparison ignores case, since the locale fallback in
    // getCountryIso usually returns uppercase, such as "US".
    return !countryIsoCode.equals("us", ignoreCase = true) && !countryIsoCode.equals("ca", ignoreCase = true)
}

/**
 * INVISIBLE keeps each view's layout space, unlike GONE. showViews reverses it.
 */
fun hideViews(views: List<View>) {
    views.forEach { view -> view.visibility = View.INVISIBLE }
}

fun showViews(views: List<View>) {
    views.forEach { view -> view.visibility = View.VISIBLE }
}

/**
 * Reads the last measured heights, so the sum is only meaningful after a measure pass; before that
 * each view contributes 0.
 */
fun sumMeasuredHeight(views: List<View>) : Int {
    return views.sumBy { view -> view.measuredHeight }
}

/**
 * The cast throws if the parent's params are not margin params. The height is added to the current
 * margin, so calling twice adds it twice. Nothing requests a layout here.
 */
fun View.addBottomMargin(height: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += height
}

fun View.addTopMargin(height: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).topMargin += height
}

fun ImageView.cancelImageLoad() {
    dispose()
}

/**
 * Does nothing below API 23. Otherwise it asks for dark status bar icons and sets the bar to the
 * colour resolved through the activity.
 */
fun setStatusBarColor(window: Window, activity: Activity, @ColorRes colorId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
        window.decorView
        val sdkInt = Build.VERSION.SDK_INT
        val statusBarHelper = if (sdkInt >= 30) {
            WindowInsetsControllerCompat(window, window.decorView)
        } else if (sdkInt >= 26) {
            WindowInsetsControllerCompat(window, window.decorView)
        } else if (sdkInt >= 23) {
            WindowInsetsControllerCompat(window, window.decorView)
        } else {
            WindowInsetsControllerCompat(window, window.decorView)
        }
        statusBarHelper.isAppearanceLightStatusBars = true
        window.statusBarColor = ContextCompat.getColor(activity, colorId)
    }
}

/**
 * Returns the first country whose iso matches the device country, ignoring case, or null when none
 * matches.
 */
fun findCountryByIso(context: Context, countries: ArrayList<Country>) : Country? {
    val countryIso = getCountryIso(context)
    return countries.find { element -> element.iso.equals(countryIso, ignoreCase = true) }
}

fun PopupWindow.dimBackground() {
    // The content's root view is the view added to the window manager, so its params are
    // WindowManager.LayoutParams. The popup must already be showing for that cast to succeed.
    val rootView: View = contentView.rootView
    val context = contentView.context
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val layoutParams = rootView.layoutParams as WindowManager.LayoutParams
    // FLAG_DIM_BEHIND is added to the existing flags, and the window behind is dimmed by half.
    // updateViewLayout applies the change to the live window.
    layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    layoutParams.dimAmount = 0.5f
    windowManager.updateViewLayout(rootView, layoutParams)
}

/**
 * Uses the system display density, not a context, and truncates. For example, 10 dp at density
 * 2.625 gives 26.25, which becomes 26.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun CharSequence.fromHtmlCompat(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // The legacy mode keeps the same block spacing as the single-argument call used on older
        // versions.
        Html.fromHtml(this.toString(), Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this.toString())
    }

/**
 * Unwraps ContextWrapper base contexts recursively until an Activity is found. An application
 * context or null yields null.
 */
fun findActivity(context: Context?): Activity? {
    return when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}

fun getCountryIso(context: Context) : String {
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // The network country is a two-letter ISO code, such as "se", taken from the registered mobile
    // network. When it is missing, the default locale's country is used instead.
    var countryIsoCode = tm.networkCountryIso

    // note that checking for "" is not very elegant.
    if (countryIsoCode == "") {
        countryIsoCode = Locale.getDefault().country
    }

    return countryIsoCode
}

/**
 * Returns a colour resource ID, not a resolved colour. Owners always get the primary colour for
 * available or few-left items. Other users get red when isLastChange is set. The when is
 * exhaustive over ItemState, so a new state must be handled here.
 */
fun getItemStatusColor(item: Item, isOwnerOfItem: Boolean): Int {
    return when(item.itemState) {
        ItemState.AVAILABLE, ItemState.FEW_LEFT -> if (isOwnerOfItem || !item.isLastChange) {
            R.color.primary_40
        } else {
            R.color.red_40
        }
        ItemState.SOLD_OUT,
        ItemState.SALES_ENDED,
        ItemState.INACTIVE_TODAY -> R.color.neutral_70
    }
}

fun getItemName(context: Context?, item: Item): String {
    // A null context yields an empty name instead of throwing.
    if (context == null) {
        Timber.d("context null, returning empty name")
        return ""
    }
    // A null or empty name falls back to the default item name string.
    return if (item.information.name.isNullOrEmpty()) {
        context.getString(R.string.item_view_default_item_name)
    } else {
        item.information.name!!
    }
}

fun getItemStatusText(context: Context, item: Item, isOwnerOfItem: Boolean): String {
    return when(item.itemState) {
        AVAILABLE,
        FEW_LEFT -> if (!isOwnerOfItem && item.isLastChange) {
            context.getString(R.string.store_item_sales_ending_soon)
        } else {
            // Counts above 5 are capped in the label: 7 shows "5+" and 3 shows "3".
            val capacity = if (item.itemsAvailable > 5) "5+" else item.itemsAvailable.toString()
            context.getString(R.string.store_item_items_left_format, capacity)
        }
        SOLD_OUT -> when {
            // A missing time, or one TimeFormatter cannot format and renders as "-", gives the
            // plain sold-out label.
            isNullOrEmpty(item.soldOutAt) || TimeFormatter.formatTime(context, item.soldOutAt) == "-" ->
                context.getString(R.string.store_item_label_sold_out)
            TimeFormatter.isToday(item.soldOutAt) ->
                context.getString(R.string.store_item_sold_out_time_today,
                        TimeFormatter.formatTime(context, item.soldOutAt))
            // Adding one day to the sold-out time and asking whether the result is today detects
            // yesterday. For example, sold out yesterday at 18:00 plus 24 hours is today at 18:00,
            // which selects the "yesterday" text. Anything older falls through to the plain label.
            DateUtils.isToday(TimeFormatter.toMillis(item.soldOutAt) +
                    DateUtils.DAY_IN_MILLIS) ->
                context.getString(R.string.store_item_sold_out_time_yesterday,
                        TimeFormatter.formatTime(context, item.soldOutAt))
            else ->
                context.getString(R.string.store_item_label_sold_out)
        }
        SALES_ENDED ->
            context.getString(R.string.item_state_sales_ended_badge)
        INACTIVE_TODAY ->
            context.getString(R.string.item_state_inactive_today_badge)
    }
}

/**
 * Same owner and last-chance rule as getItemStatusColor. The difference is that AVAILABLE and
 * FEW_LEFT get distinct green and yellow dots.
 */
fun getItemStatusDrawable(context: Context, item: Item, isOwnerOfItem: Boolean): Drawable? {
    val drawableRes = when(item.itemState) {
        AVAILABLE -> if (isOwnerOfItem || !item.isLastChange) {
            R.drawable.item_view_status_green
        } else {
            R.drawable.item_view_status_red
        }
        FEW_LEFT -> if (isOwnerOfItem || !item.isLastChange) {
            R.drawable.item_view_status_yellow
        } else {
            R.drawable.item_view_status_red
        }
        SOLD_OUT,
        SALES_ENDED,
        INACTIVE_TODAY -> R.drawable.item_view_status_gray
    }

    return AppCompatResources.getDrawable(context, drawableRes)
}

fun getStockIconDrawable(context: Context, item: Item): Drawable? {
    val capacity = item.itemsAvailable
    val imageResId = when{
        // Uses the same bands as getItemsLeftText: grey with no stock, yellow for 1 to 4, green
        // for 5 or more.
        !hasStock(item) || capacity == 0 -> R.drawable.browse_map_stock_icon_grey
        capacity in 1..4 -> R.drawable.browse_map_stock_icon_yellow
        else -> R.drawable.browse_map_stock_icon_green
    }
    return AppCompatResources.getDrawable(context, imageResId)
}

fun getItemsLeftText(context: Context, item: Item): String {
    // Shows "-" when there is no stock, the exact count for 1 to 4, and "5+" above that.
    return if (!hasStock(item) || item.itemsAvailable == 0) {
        "-"
    } else {
        if (item.itemsAvailable in 1..4) item.itemsAvailable.toString() else "5+"
    }
}

fun getSearchRadius(): Double {
    val radius = AppConfig.searchRadius()
    // A configured radius of 0.0 is treated as unset. A fallback is then chosen by a flag check: 5
    // passed through DistanceConverter.toKilometers, or 10.0.
    return if(radius == 0.0) {
        if (androidx.activity.q_2.x0())
            DistanceConverter.toKilometers(5.0)
        else 10.0
    } else radius
}

fun postErrorToMain(context: Context, throwable: Throwable) {
    // Posting to the main looper lets background threads call this, since the toast must be shown
    // on the main thread.
    Handler(Looper.getMainLooper()).post {
        context.toastLong(throwable.getMessageUI())
    }
}

fun finishActivity(activity: MarginActivity, hideKeyboard: Boolean = false, finishRoot: Boolean = false) {
    // The keyboard is hidden before finishing, while the activity's focused view still exists.
    if (hideKeyboard) {
        hideKeyboard(activity)
    }

    // When the finishing activity is the last one in its task, BottomNavDialog is started first,
    // so that finishing does not leave the task empty.
    if (finishRoot && activity.isTaskRoot) {
        BottomNavDialog(activity).start()
    }

    activity.finish()
    // Called right after finish, so the slide animation applies to this activity's exit.
    activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
}

fun hideKeyboard(activity: Activity) {
    // Without a focused view there is no window token to hide from, so nothing happens.
    if (activity.currentFocus != null) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
    }
}

/** Hides the soft keyboard from the window [view] is in. */
fun hideKeyboard(view: View) {
    val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun loadImageWithPlaceholder(imageUrl: String, view: ImageView) {
    // Both the placeholder and the error image are the same neutral colour, so a failed load looks
    // like a load still in progress.
    if(isNullOrEmpty(imageUrl)) return
    val imageLoader = Coil.imageLoader(view.context)
    val requestBuilder = ImageRequest.Builder(view.context)
    requestBuilder.data(imageUrl)
    requestBuilder.target(view)
    requestBuilder.placeholder(R.color.neutral_10)
    requestBuilder.error(R.color.neutral_10)
    requestBuilder.scale(Scale.FIT)
    imageLoader.enqueue(requestBuilder.build())
}

/**
 * Has no placeholder or error image. The view keeps whatever it showed until the result arrives.
 */
fun loadImage(url: String, view: ImageView) {
    if(isNullOrEmpty(url)) return
    val imageLoader = Coil.imageLoader(view.context)
    val requestBuilder = ImageRequest.Builder(view.context)
    requestBuilder.data(url)
    requestBuilder.target(view)
    imageLoader.enqueue(requestBuilder.build())
}

/**
 * Loads the image circle-cropped. On failure, a fixed fallback image is loaded into the same view
 * by a separate request that has no transformations.
 */
fun loadImageWithFallback(imageUrl: String, view: ImageView) {
    if(isNullOrEmpty(imageUrl)) return
    val imageLoader = Coil.imageLoader(view.context)
    val requestBuilder = ImageRequest.Builder(view.context)
    requestBuilder.data(imageUrl)
    requestBuilder.target(view)
    requestBuilder.transformations(arrayOf<Transformation>(CircleCropTransformation()).toList())
    requestBuilder.listener(object : ImageRequest.Listener {
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        }

        // Loads a default image when the requested one fails
        override fun onError(request: ImageRequest, result: ErrorResult) {
            val fallbackLoader = Coil.imageLoader(view.context)
            val fallbackBuilder = ImageRequest.Builder(view.context)
            fallbackBuilder.data("https://images.example/user/placeholder_scale.jpg")
            fallbackBuilder.target(view)
            fallbackLoader.enqueue(fallbackBuilder.build())
            requestBuilder.transformations(arrayOf<Transformation>(CircleCropTransformation()).toList())
        }

        override fun onCancel(request: ImageRequest) {
        }

        override fun onStart(request: ImageRequest) {
        }

    })
    imageLoader.enqueue(requestBuilder.build())
}

/**
 * The neutral credit card icon is shown while the real icon loads.
 */
fun loadCreditCardIcon(imageUrl: String, view: ImageView) {
    if(isNullOrEmpty(imageUrl)) return
    val imageLoader = Coil.imageLoader(view.context)
    val requestBuilder = ImageRequest.Builder(view.context)
    requestBuilder.data(imageUrl)
    requestBuilder.target(view)
    requestBuilder.placeholder(R.drawable.system_icon_credit_card_neutral_80)
    imageLoader.enqueue(requestBuilder.build())
}

fun ViewPager2.nextPage() {
    // A missing adapter counts as zero items, so the pager does not move. On the last page,
    // nothing happens either.
    if (currentItem + 1 < adapter?.itemCount ?: 0) {
        setCurrentItem(currentItem + 1, true)
    }
}

fun ViewPager2.previousPage() {
    // Stops at the first page. Both directions scroll smoothly.
    if (currentItem - 1 >= 0) {
        setCurrentItem(currentItem - 1, true)
    }
}

fun isAccessibilityTouchEnabled(context: Context): Boolean {
    val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Requires both accessibility and touch exploration, so enabled services that do not explore
    // by touch return false.
    return am.isEnabled && am.isTouchExplorationEnabled
}

fun logError(throwable: Throwable) {
    // Exceptions are sent to Crashlytics only when crash reporting is enabled in AppConfig.
    if (AppConfig.crashReportingSettings().enabled) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}

/**
 * Ended, sold-out and inactive states never have stock. Every other state needs a positive
 * itemsAvailable.
 */
fun hasStock(item: Item) =
        when (item.itemState) {
            SOLD_OUT, SALES_ENDED, INACTIVE_TODAY -> false
            else -> item.itemsAvailable > 0
        }

/**
 * Null, empty and pattern mismatches all count as invalid.
 */
fun String?.isInvalidEmail(): Boolean =
        this == null || TextUtils.isEmpty(this) || !Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun isNetworkConnected(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork:NetworkInfo? = cm.activeNetworkInfo
    // A missing active network reads as disconnected.
    return activeNetwork?.isConnected == true
}

/**
 * A string of only spaces is not empty here.
 */
fun isNullOrEmpty(text: String?): Boolean {
    return text == null || text.length == 0
}

fun logout(context: Context) {
    // The analytics event and the clearing of user data happen for any context. Only an Activity
    // context goes on to open the login screen.
    AnalyticsManager.instance.logEvent(AnalyticsEvent.DEBUG_SYSTEM_LOG_OUT)
    UserDataManager.clearUserData()

    if (context is Activity){

        // By name while the login screen is not in the build.
        with(Intent().setClassName(context, "com.app.tgtg.activities.login.LoginActivity")){
            // NEW_TASK with CLEAR_TASK replaces the whole back stack, so Back cannot return to
            // screens from the logged-out session.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("unauthorized", true)
            putExtra("deleted", false)
            putExtra("fromLogout", true)
        }.also {
            context.startActivity(it)
            context.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
            // The calling activity finishes after the login screen is started, using the rotate
            // transition set just before.
            context.finish()
        }
    }
}
