/*
 * Gathers unrelated helpers on one class and its companion: a review-service binder lookup,
 * recursive directory cleanup, a lazily created and persisted anonymous device ID, a
 * view-visibility check, a home-screen widget renderer, a lenient %s formatter and small mapping
 * utilities. getAnonymousDeviceId reads and writes the device ID held on LocationPickerPresenter
 * under that class's lock, so concurrent first calls settle on one ID. updateWidget builds one
 * RemoteViews per call from the given state and pushes it to the widget manager. formatMessage
 * first turns every argument into a string and only then fills placeholders.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Rect
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import androidx.compose.ui.platform.h1_2
import kotlinx.coroutines.flow.internal.NULL
import androidx.lifecycle.ViewModel
import okio.FileSystem as DiskStorage
import app.widget.FavouriteWidgetInfo as FavouriteWidgetState
import com.app.tgtg.R
import com.google.android.gms.internal.measurement.n9_2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as ErrorReporter
import java.io.FileNotFoundException
import java.io.IOException
import java.util.TreeSet
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import widget.AnonymousDeviceId as LocationPickerPresenter
import okio.Path as LocationPickerView
import androidx.core.view.children
import com.google.android.play.core.review.internal.zzf as ReviewService
import com.google.android.play.core.review.internal.zze as ReviewServiceProxy
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Each of the methods below has one fixed answer: no request is ever created, values map to themselves
 * and every sorted set is a new TreeSet.
 */
class WidgetHelper {
    fun fetchConfig(): Any {
        return n9_2.c.x().c()
    }

    /**
     * A null binder gives null rather than a proxy.
     */
    fun asReviewService(iBinder: IBinder?): Any? {
        if (iBinder == null) {
            return null
        }
        // Use the in-process service when available, otherwise talk to it through a binder proxy.
        val local = iBinder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService")
        return if (local is ReviewService) local else ReviewServiceProxy.zzb(iBinder)
    }

    fun createRequest(reviewInfo: com.google.android.gms.tasks.Task<*>): Any? {
        return null
    }

    fun resolveValue(value: Int): Int {
        return value
    }

    /**
     * Uses natural ordering, so elements added later must be mutually Comparable or the add throws
     * ClassCastException.
     */
    fun createSortedSet(): Any {
        return TreeSet<Any>()
    }

    companion object {
        /**
         * instance, sharedInstance, fallbackInstance and defaultInstance are four separate
         * objects, so identity checks between them fail even though the class declares no fields.
         */
        val instance: WidgetHelper = WidgetHelper()

        /**
         * Distinct marker objects compared by identity; the string only labels them when printed.
         */
        val NONE: Any = kotlinx.coroutines.internal.Symbol("NONE")
        val PENDING: Any = kotlinx.coroutines.internal.Symbol("PENDING")

        val sharedInstance: WidgetHelper = WidgetHelper()

        /**
         * Entry order fixes each attribute's index in this array: framework attributes come first,
         * then the app's own from fastScrollEnabled to stackFromEnd.
         */
        val favouriteWidgetAttrs: IntArray = intArrayOf(
            android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
            R.attr.stackFromEnd
        )

        val fallbackInstance: WidgetHelper = WidgetHelper()

        val defaultInstance: WidgetHelper = WidgetHelper()

        /**
         * A null value is replaced by the NULL symbol, so the state never starts out holding null.
         */
        fun stateOf(value: Any?): MutableStateFlow<Any> = MutableStateFlow(value ?: NULL)

        /**
         * Deletes the contents of dir but not dir itself; a missing dir is a no-op, and a failure
         * on one child does not stop the others.
         */
        @Throws(IOException::class)
        fun DiskStorage.deleteRecursively(dir: LocationPickerView) {
            val files = try {
                list(dir)
            } catch (e: FileNotFoundException) {
                return // the directory does not exist, nothing to do
            }

            // Only the first failure is kept and rethrown after every child has been tried; later
            // ones are dropped.
            var thrown: IOException? = null
            for (file in files) {
                try {
                    // Children of a directory are removed first, so the directory is already empty
                    // when the next step deletes it.
                    if (metadata(file).isDirectory) {
                        deleteRecursively(file)
                    }
                    delete(file)
                } catch (e: IOException) {
                    if (thrown == null) {
                        thrown = e
                    }
                }
            }
            if (thrown != null) throw thrown
        }

        /**
         * Returns the cached ID, else the one stored in preferences, else a new one prefixed XZ
         * that is then saved.
         */
        fun getAnonymousDeviceId(context: Context): String {
            if (LocationPickerPresenter.getDeviceId() == null) {
                synchronized(LocationPickerPresenter.getLock()) {
                    // Checked again inside the lock because another thread may have set the ID
                    // between the first check and taking the lock.
                    if (LocationPickerPresenter.getDeviceId() == null) {
                        val preferences =
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        val storedId = preferences.getString("anonymousAppDeviceGUID", null)
                        // When the class is flagged as crashing the assignment is skipped, so the
                        // ID can stay null and the last line of the method throws.
                        if (!ErrorReporter.isObjectCrashing(LocationPickerPresenter::class.java)) {
                            try {
                                LocationPickerPresenter.storedDeviceId = storedId
                            } catch (e: Throwable) {
                                ErrorReporter.handleThrowable(e, LocationPickerPresenter::class.java)
                            }
                        }
                        // Still null when preferences held no ID or the assignment above was
                        // skipped.
                        if (LocationPickerPresenter.getDeviceId() == null) {
                            val generatedId = "XZ" + UUID.randomUUID().toString()
                            if (!ErrorReporter.isObjectCrashing(LocationPickerPresenter::class.java)) {
                                try {
                                    LocationPickerPresenter.storedDeviceId = generatedId
                                } catch (e: Throwable) {
                                    ErrorReporter.handleThrowable(e, LocationPickerPresenter::class.java)
                                }
                            }
                            // apply() saves in the background without blocking this locked
                            // section.
                            context
                                .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                                .edit()
                                .putString("anonymousAppDeviceGUID", LocationPickerPresenter.getDeviceId())
                                .apply()
                        }
                    }
                }
            }
            return LocationPickerPresenter.getDeviceId() ?: throw IllegalStateException("Required value was null.")
        }

        /**
         * children is a lazy sequence over the group's current child views, read as it is
         * iterated.
         */
        fun ViewGroup.wrapViewGroup(): Sequence<View> = children

        fun ViewModel.getViewModelScope(): CoroutineScope {
            // viewModelScope reuses the scope stored under the ViewModel's JOB_KEY tag (its tag methods
            // are package-private), so each ViewModel keeps a single scope.
            val oldScope: CoroutineScope? = viewModelScope
            if (oldScope != null) {
                return oldScope
            }

            val job = kotlinx.coroutines.SupervisorJob()
            val scope = CoroutineScope(
                context = Dispatchers.Main.immediate.plus(job)
            )
            // Not stored under the tag: viewModelScope above always gives the stored scope.
            return scope
        }

        /**
         * True only when the view is shown and its on-screen rectangle covers at least 80 percent
         * of its size, e.g. 100x60 visible of a 100x100 view gives 60 and false, 100x80 gives 80
         * and true.
         */
        fun View.isMostlyVisible(): Boolean = if (this.isShown) {
            this.getGlobalVisibleRect(Rect())
            val rect = Rect()
            this.getGlobalVisibleRect(rect)
            val visibleArea: Double = (rect.height() * rect.width()).toDouble()
            // The percentage is truncated, so 79.9 counts as 79 and fails the check.
            val percent: Int = (100 * visibleArea / ((this.height) * (this.width))).toInt()
            percent >= 80
        } else {
            false
        }

        /**
         * Starts from the small layout and swaps in the error layout for error states; whatever
         * views holds at the end replaces the widget's whole display for appWidgetId.
         */
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, state: FavouriteWidgetState?) {
            var views: RemoteViews = RemoteViews(context.packageName, R.layout.favourites_small_widget)
            // Loading, null and Failure all push the small layout with nothing filled in.
            when (state) {
                is FavouriteWidgetState.Loading, null -> {
                    // Keeps the initial small widget layout.
                }

                is FavouriteWidgetState.Available -> {
                    views = RemoteViews(context.packageName, R.layout.favourites_small_widget)
                    val favItems = state.items
                    // Each of the three slots gets its item, or null when the list is shorter,
                    // plus that slot's image, logo, time, day and root view ids; slots 2 and 3
                    // also pass an empty-favourite view id, slot 1 passes null there.
                    h1_2.y(
                        context,
                        views,
                        favItems?.get(0),
                        R.id.fav_item_1_cover_image,
                        R.id.fav_item_1_Logo,
                        R.id.fav_item_1_pickup_time,
                        R.id.fav_item_1_pickup_day,
                        R.id.fav_item_1,
                        null
                    )
                    h1_2.y(
                        context,
                        views,
                        if (favItems!!.size > 1) favItems[1] else null,
                        R.id.fav_item_2_cover_image,
                        R.id.fav_item_2_Logo,
                        R.id.fav_item_2_pickup_time,
                        R.id.fav_item_2_pickup_day,
                        R.id.fav_item_2,
                        R.id.empty_favourite_2
                    )
                    h1_2.y(
                        context,
                        views,
                        if (favItems.size > 2) favItems[2] else null,
                        R.id.fav_item_3_cover_image,
                        R.id.fav_item_3_Logo,
                        R.id.fav_item_3_pickup_time,
                        R.id.fav_item_3_pickup_day,
                        R.id.fav_item_3,
                        R.id.empty_favourite_3
                    )
                    h1_2.B(context, views, R.id.small_widget_last_updated, state.currentTime)
                    views.setOnClickPendingIntent(R.id.icon_refresh_small_widget, h1_2.p(context, "ACTION_CONTENT_REFRESH"))
                    // The whole-widget tap target uses the same h1_2.r call as the NoFavourites
                    // button.
                    views.setOnClickPendingIntent(R.id.small_widget, h1_2.r(context))
                }

                is FavouriteWidgetState.Unavailable -> {
                    // The five error states share one layout and differ only in description text,
                    // button label and button click intent.
                    views = RemoteViews(context.packageName, R.layout.favourites_widget_error_view)
                    views.setTextViewText(R.id.errorDescription, context.getString(R.string.fav_widget_nothing_available))
                    views.setTextViewText(R.id.errorBtnAction, context.getString(R.string.fav_widget_nothing_available_btn))
                    views.setOnClickPendingIntent(R.id.errorBtnAction, h1_2.l(context))
                }

                is FavouriteWidgetState.NoFavourites -> {
                    views = RemoteViews(context.packageName, R.layout.favourites_widget_error_view)
                    views.setTextViewText(R.id.errorDescription, context.getString(R.string.fav_widget_no_favourites))
                    views.setTextViewText(R.id.errorBtnAction, context.getString(R.string.fav_widget_no_favourites_btn))
                    views.setOnClickPendingIntent(R.id.errorBtnAction, h1_2.r(context))
                }

                is FavouriteWidgetState.NoUser -> {
                    views = RemoteViews(context.packageName, R.layout.favourites_widget_error_view)
                    views.setTextViewText(R.id.errorDescription, context.getString(R.string.fav_widget_no_user))
                    views.setTextViewText(R.id.errorBtnAction, context.getString(R.string.fav_widget_no_user_btn))
                    views.setOnClickPendingIntent(R.id.errorBtnAction, h1_2.l(context))
                }

                is FavouriteWidgetState.NoInternet -> {
                    views = RemoteViews(context.packageName, R.layout.favourites_widget_error_view)
                    views.setTextViewText(R.id.errorDescription, context.getString(R.string.fav_widget_no_internet))
                    views.setTextViewText(R.id.errorBtnAction, context.getString(R.string.fav_widget_no_internet_btn))
                    // NoInternet and MyStoreUser both build their intent with h1_2.q and differ
                    // only in the action string.
                    views.setOnClickPendingIntent(R.id.errorBtnAction, h1_2.q(context, "ACTION_REFRESH"))
                }

                is FavouriteWidgetState.MyStoreUser -> {
                    views = RemoteViews(context.packageName, R.layout.favourites_widget_error_view)
                    views.setTextViewText(R.id.errorDescription, context.getString(R.string.fav_widget_mystore_user))
                    views.setTextViewText(R.id.errorBtnAction, context.getString(R.string.fav_widget_mystore_user_btn))
                    views.setOnClickPendingIntent(R.id.errorBtnAction, h1_2.q(context, "ACTION_CUSTOMER_ACCOUNT"))
                }

                is FavouriteWidgetState.Failure -> {
                    // Nothing
                }
            }

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        /**
         * Lenient %s substitution where only %s is recognized and nothing is escaped; e.g.
         * template "a %s b %s" with 1, 2, 3 gives "a 1 b 2 [3]".
         */
        fun formatMessage(template: String, vararg args: Any?): String {
            var inrTemplate = template

            // Replace every argument by a string, tolerating toString() failures.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // Null becomes "null" and a throwing toString() becomes a bracketed class@hash note
            // after a logged warning, so one bad argument does not abort the message.
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING,
                                "com.google.common.base.Strings",
                                "lenientToString",
                                "Exception during lenientFormat for $objectToString",
                                e
                            )
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // Capacity guesses 16 characters per argument; the builder grows if that is short.
            val builder: StringBuilder = StringBuilder(inrTemplate.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            // Stops at the first missing placeholder, and any %s left once arguments run out stays
            // literally in the output.
            while (i < args.size) {
                val placeholderStart = inrTemplate.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(inrTemplate, templateStart, placeholderStart)
                // args now holds the strings made above, since values is the same array.
                builder.append(args[i++])
                // Skips the two characters of %s.
                templateStart = placeholderStart + 2
            }
            builder.append(inrTemplate, templateStart, inrTemplate.length)

            // Leftover arguments are listed in square brackets, comma-separated, rather than
            // dropped.
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Maps index 0..5 to index + 1 and anything else, negatives included, to 1; e.g. 2 gives
         * 3, 6 gives 1.
         */
        fun indexToPosition(index: Int): Int {
            val positions = arrayOf(1, 2, 3, 4, 5, 6)
            for (position in positions) {
                if (position - 1 == index) return position
            }
            return 1
        }
    }
}
