package app.zenmelix

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.formatDistance
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.TokenUtil
import app.auth.cancelImageLoad
import app.auth.hasStock
import app.auth.isNullOrEmpty
import app.auth.loadImageWithFallback
import app.auth.postErrorToMain
import extensions.isNotNullOrEmpty
import id.hasStatusCode as isStatusCode
import extensions.setOnClick
import app.navigation.startStoreActivity
import app.order.LocationHelper
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.R
import com.app.tgtg.model.remote.Store
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bottom sheet dialog that shows store information and items in a preview mode.
 *
 * Loads store details from the API using location & user data, then displays
 * the store logo, name, branch, distance, and the list of items.
 *
 * @param activity  Parent Activity for UI interactions.
 * @param store     [StoreInformation] whose details are loaded and shown.
 * @param scope     CoroutineScope used to run the suspending data fetch.
 */
class ZenmeLixBottomSheet @JvmOverloads constructor(
    private val activity: Activity,
    private val userId: String?,
    private var store: StoreInformation,
    private val scope: CoroutineScope,
    private val label: String? = null,
    source: String
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {

    /**
     * Root view of the bottom sheet, inflated from [R.layout.store_preview_bottom_sheet].
     *
     * This view holds all the UI components of the store preview, including logo, names, distance,
     * items list, and close/about actions.
     */
    private val contentView: View = android.view.View.inflate(getContext(), R.layout.store_preview_bottom_sheet, null);

    /**
     * Adapter for displaying the store's items in a RecyclerView.
     */
    private val adapter: StoreItemAdapter = StoreItemAdapter(activity, source)

    /**
     * For the map's cards, which hold the store as the item list sends it: the sheet starts from
     * the same fields and loads the rest.
     */
    constructor(activity: Activity, userId: String?, store: Store, scope: CoroutineScope, source: String) : this(
        activity,
        userId,
        StoreInformation(
            store_id = store.store_id,
            storeName = store.storeName,
            branch = store.branch,
            description = store.description,
            logoPicture = store.logoPicture,
            storeLocation = store.storeLocation,
            distance = store.distance
        ),
        scope,
        null,
        source
    )

    /**
     * Inflates the layout, sets up the close and about click listeners,
     * initializes the RecyclerView with its adapter and layout manager, and launches
     * a coroutine that loads the store data from the API.
     */
    init {
        setContentView(contentView)
        val bottomSheetBehaviour: BottomSheetBehavior<*> = BottomSheetBehavior.from(contentView.parent as View)
        // A peek height of 0 keeps the sheet collapsed until the store data has loaded.
        bottomSheetBehaviour.setPeekHeight(0)
        if (getWindow() != null) {
            getWindow()!!.attributes.windowAnimations = R.style.DialogAnimation
        }

        val clsZenmeLix = findViewById<ImageView>(R.id.imClose)!!
        clsZenmeLix.setOnClick {
            dismiss()
        }

        val txtStoreAbout = findViewById<TextView>(R.id.zenmeLixAbout)!!
        txtStoreAbout.setOnClick {

            activity.startStoreActivity(store = store,
                userId = userId, label = label)
            activity.overridePendingTransition(com.app.tgtg.R.anim.slide_in_from_right_to_left, com.app.tgtg.R.anim.slide_out_from_right_to_left)
        }

        findViewById<RecyclerView>(R.id.rvItemList)!!.adapter = adapter
        findViewById<RecyclerView>(R.id.rvItemList)!!.layoutManager =
            LinearLayoutManager(
                getContext(),
                LinearLayoutManager.VERTICAL,
                false
            )

        scope.launch {
            try {
                // The token is validated before the first request so the call starts with a
                // current token.
                TokenUtil.validateToken()
                val storeInformation = try {
                    fetchStoreInformation()
                } catch (ex: Exception) {
                    // A 401 gets one retry, and only if the token refresh succeeds. Any other
                    // failure, or a second failure, goes to the outer catch.
                    if (ex.isStatusCode(401) && TokenUtil.refreshToken()) {
                        fetchStoreInformation()
                    } else {
                        throw ex
                    }
                }

                // The views and adapter below are touched only on the main thread.
                withContext(Dispatchers.Main) {
                    AnalyticsManager.getInstance().logEvent2(AnalyticsEvent.SCREEN_STORE_PREVIEW)
                    store = storeInformation

                    val bottomSheetBehaviour: BottomSheetBehavior<*> = BottomSheetBehavior.from(contentView.parent as View)
                    // -1 is the Material auto peek height, replacing the 0 set during loading.
                    bottomSheetBehaviour.setPeekHeight(-1)

                    // Refresh layout
                    findViewById<ConstraintLayout>(R.id.zenmeLixBottomSheet)!!.requestLayout()
                    val percentage = 0.7f

                    // With a ratio of 0.7, the half-expanded state covers 70% of the parent
                    // height.
                    bottomSheetBehaviour.setHalfExpandedRatio(percentage)
                    bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)

                    val logoUrl = store.logoPicture.currentUrl
                    // Any pending image load on this view is cancelled before the new logo is
                    // requested.
                    findViewById<ImageView>(R.id.ivStoreLogo)!!.cancelImageLoad()
                    loadImageWithFallback(logoUrl ?: "", findViewById<ImageView>(R.id.ivStoreLogo)!!)
                    if(store.storeName.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.storeName)!!.visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.storeName)!!.text = store.storeName
                        findViewById<TextView>(R.id.storeName)!!.visibility = View.VISIBLE
                    }
                    if(store.branch.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.branchName)!!.visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.branchName)!!.text = store.branch
                        findViewById<TextView>(R.id.branchName)!!.visibility = View.VISIBLE
                    }

                    findViewById<TextView>(R.id.distance)!!.text = store.distance.formatDistance()

                    // The items list is then edited in place, so removing sold-out entries also
                    // changes store.items.
                    val items = store.items as ArrayList<Item>

                    // Clearing first means a repeated load replaces the list instead of appending
                    // to it.
                    adapter.items.clear()
                    if (items.isNotNullOrEmpty()) {
                        var soldItems: MutableList<Item> = ArrayList()
                        // In-stock items are listed first and sold-out items after them, keeping
                        // their order within each group.
                        for (soldOut in items.indices) {
                            if (!items[soldOut].hasStock()) {
                                soldItems.add(items[soldOut])
                            }
                        }
                        items.removeAll(soldItems)

                        adapter.items.addAll(items)

                        if (soldItems.isNotNullOrEmpty()) {
                            // soldOutSet is the index of the first sold-out item. For example,
                            // with 5 items of which 2 are sold out, it is 3.
                            adapter.soldOutSet = items.size
                            adapter.items.addAll(soldItems)
                        }
                    }

                    // This runs even when items is empty, so the list is cleared on screen too.
                    adapter.notifyDataSetChanged()
                }
            } catch (ex: Throwable) {
                // Any failure dismisses the sheet and shows the error. This includes a null id
                // caught from fetchStoreInformation.
                dismiss()
                postErrorToMain(getContext(), ex)
            }
        }
    }

    /**
     * Fetches the current details of [store] from the API for the current user and location.
     */
    private suspend fun fetchStoreInformation(): StoreInformation {
        // A null store_id or user id throws here, and the caller treats that as a failure.
        return  ApiClientProvider.getRemoteApi().fetchStore(store.store_id!!, StoreRequest(UserDataManager.getUserData().userId!!,
            LocationHelper.getInstance(activity).fetchLatLng()
        ))
    }
}
