/*
 * Hosts the home screen: a bottom navigation bar swaps tab fragments into one content frame, and
 * an alert banner with a popup, timed tooltips, an onboarding tour and an in-app update snackbar
 * are layered over it. onCreate connects view-model LiveData to observer objects and picks a start
 * destination from saved state or the launch intent. That destination goes through navigateTo and
 * showFragment, which record the active tab in Navigator.defaultTab. Results from other screens
 * arrive through onActivityReenter, onActivityResult and onRequestPermissionsResult and are passed
 * to whichever tab fragment is current. The banner, popup and tooltip methods share visibility
 * flags and the bannerTimer disposable, so each checks the others' views before it shows anything.
 */
package com.app.tgtg.activities.main

import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.tasks.SwitchRunnable as BannerTimeoutRunnable
import app.browse.BrowseFragment as FragmentBrowse
import app.browse.multistore.BrowseListFragment as FragmentBrowseList
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap
import browsemap.ItemListEndAction
import browsemap.ItemListStartAction
import callbacks.FavoritesListener
import callbacks.FullscreenErrorListener
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.activities.postpurchase.notification.SolleTiaActivity
import com.app.tgtg.activities.postpurchase.phone.PhonePromptActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.Order
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.install.InstallState
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import databinding.MainViewBinding
import databinding.ManufacturerFeatureTooltipBinding
import databinding.OnboardingTooltipBinding
import app.remote.api.NetworkDebug
import dialogs.ConfirmDialogBuilder
import app.ui.ErrorDialogFragment
import dialogs.MessageToast
import app.discover2.DiscoverFragment as FragmentDiscover
import androidx.core.graphics.drawable.DrawableCompat
import app.discover.item.FavoritesFragment as FragmentFavorites
import filtermodel.FilterState as Filter
import com.app.tgtg.activities.main.fragments.browse.map.MapState
import app.main.handlers.ResolutionResultAction as AppUpdateInfoHandler
import app.main.handlers.CollectionTimeBannerRunnable as BannerCountdownRunnable
import app.main.handlers.AlertBannerAnimator as BannerShowRunnable
import base.BaseActivity
import home.DialogActionListener
import app.main.handlers.MenuScrollToTopListener as DiscoverMenuClickListener
import home.FavoritesForSaleObserver
import home.InstructionsObserver
import home.LaunchStateObserver
import app.main.handlers.MainActivityClickListener as MainActionClickListener
import home.MainDismissClickListener
import app.main.handlers.MainNavigator as Navigator
import app.main.handlers.ActionConsumer as PopupHiddenAction
import home.SettingsUpdateObserver
import home.TooltipEventObserver
import app.main.handlers.TimedTooltipTouchListener as TooltipTouchListener
import app.main.handlers.OnboardingStepClickListener as TourBackClickListener
import app.main.handlers.OnboardingFinishClickListener as TourCloseClickListener
import app.main.handlers.OnboardingTooltipClickListener as TourNextClickListener
import extensions.isNotNullOrEmpty
import id.setSafeOnClickListener
import id.setVisible
import app.ui.flow.MarginActivity as WindowInsetsTracker
import io.reactivex.Observable
import com.google.android.play.core.install.InstallStateUpdatedListener
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import app.checkout.payment.DispatchingClickListener as ManufacturerTooltipClickListener
import app.checkout.payment.ViewClickDispatcher as TooltipContainerClickListener
import logging.Logger2 as Logger
import app.order.AppSettingsManager
import app.order.UserDataManager
import manufacturers.FragmentManufacturer
import app.more.clicks.MoreStuffFragment as FragmentMore
import app.mystore.MyStoreFragment as FragmentMyStore
import androidx.core.content.res.ResourcesCompat
import runnables.DeferredAction
import io.reactivex.disposables.Disposable
import rxobservers.ConsumerObserver
import rxoperators.FirstEmissionObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import config.AppConfig as AppSettings
import app.base.BaseFragment as MainTabFragment
import tour.TourPreferences
import app.text.typeface.TypefaceSpan as CustomTypefaceSpan
import app.auth.TimeFormatter as DateUtils
import app.auth.BottomNavDialog as HomeScreenNavigationBuilder
import app.auth.AnimatorEndListener as SimpleAnimatorListener
import app.main.handlers.ReOptInPromptRunnable
import app.main.handlers.orderTypeMappedToItemTypeForTracking
import util.UiUtils
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Registers as the listener for its own drawer, bottom bar and in-app update callbacks, so all of
 * those callbacks arrive in this class.
 */
class MainActivity : BaseActivity(), FullscreenErrorListener, FavoritesListener,
    NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener, InstallStateUpdatedListener {

    /**
     * Holds the LiveData observed in onCreate and the flags ordersChecked, vouchersChecked,
     * waitingForBanners and resumeRefreshDone, which onResume and the banner code reset and read.
     */
    val viewModel: MainActivityViewModel by viewModels()
    /**
     * Lets the next order banner slide in with animation. Launch action 2 sets it and action 5
     * clears it, and it is cleared once a banner has been shown while no tour runs.
     */
    var canShowOrderBanner = false
    /**
     * Allows the banner's explanation popup. It starts true and is cleared by launch actions 2 and
     * 5, by an order list whose first two orders include a MANUFACTURER order, and after a banner
     * is shown outside the tour.
     */
    var canShowPopup = true

    lateinit var userDataManager: UserDataManager
    lateinit var appSettingsManager: AppSettingsManager

    /**
     * Timer of the banner currently shown, either the per-second countdown or the multi-order
     * timeout. showAlertBanner and hideAlertBanner dispose it before it is replaced, so only the
     * latest stored timer is kept.
     */
    var bannerTimer: Disposable? = null
    /**
     * Launch action 5 sets this to true and action 2 sets it back to false.
     */
    var pendingOnboarding = false
    /**
     * showTooltip reads this and shows no new timed tooltip while it is true. Nothing in this
     * class sets it.
     */
    var tooltipDisplayed = false
    /**
     * Raised by every showTooltip request and cleared in onResume. While it is raised,
     * configureManufacturerTab and updateFavoritesIcon request no further tooltip.
     */
    var tooltipPending = false
    /**
     * True until the first showAlertBanner call. Only that call gets the one-second delay and the
     * initial offset or opacity setup.
     */
    var firstBannerPending = true
    var firstBannerShow = true

    /**
     * Whether the alert banner is shown. It starts false so that getBannerOffset can read it with
     * !!. It changes through postValue, so a read right after showAlertBanner or hideAlertBanner
     * still returns the old value until the main thread delivers the update.
     */
    val alertBannerVisible = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Created on first use, after the activity exists, because the factory takes this activity as
     * its context.
     */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /**
     * Copied from the FROM_WIDGET launch extra in onCreate. It stays false when the extra is
     * absent.
     */
    var fromWidget = false

    /**
     * Set when onActivityReenter has already forwarded a favorite or refresh result, so that
     * onActivityResult skips forwarding the same data again. onActivityResult clears it on every
     * call.
     */
    var reentryRefresh = false

    /**
     * Registered in onCreate, before the activity starts, as result launchers must be. The
     * callback ignores the grant result. The banner code launches it to ask for the notification
     * permission.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Tracks the current tab fragment and holds the activity reference used to start screens and
     * build fragment transactions. It is created in onCreate before any navigation runs.
     */
    lateinit var navigator: Navigator

    lateinit var binding: MainViewBinding

    /**
     * Whether the manufacturer tab is visible. configureManufacturerTab sets it from user data and
     * clears it for the my-store menu. It also moves the tooltip arrow guidelines.
     */
    var showManufacturerItems = false

    /**
     * Created enabled and never disabled here, so back presses always reach this handler. It is
     * added in onCreate without a lifecycle owner and therefore removed by hand in onDestroy.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // On my store, back first walks the web view history and finishes the activity only at
            // its first page. On discover, back finishes the activity at once.
            val curFragment = navigator.currentFragment
            if (curFragment is FragmentMyStore) {
                val myStore = navigator.currentFragment as FragmentMyStore
                if (myStore.binding!!.webView.canGoBack()) {
                    myStore.binding!!.webView.goBack()
                } else {
                    finish()
                }
            } else if (curFragment is FragmentDiscover) {
                finish()
            } else {
                // Every other tab returns to a home tab. That is my store when the user is a
                // business and the stored business-mode flag is on (the flag defaults to the
                // current user's business flag); otherwise it is discover.
                val resId = if (viewModel.userRepository.userData().isBusiness && AppSettings.settings.getBoolean("isBusinessMode", UserDataManager.currentUser().isBusiness)) {
                    R.id.item_my_store
                } else {
                    R.id.item_discover
                }
                // Setting the selected id makes the bar call onNavigationItemSelected, which
                // builds and shows that tab's fragment.
                binding.bottomNavigationBar.selectedItemId = resId
            }
        }
    }

    /**
     * Passing null to the error view clears the full-screen error.
     */
    override fun hideFullscreenError() {
        binding.fullscreenError.showError(null)
    }

    // Reselecting a tab does nothing.
    override fun onNavigationItemReselected(item: MenuItem) {
    }

    override fun onStateUpdate(state: InstallState) {
        // Only install status 11 brings up the update snackbar. onResume runs the same check
        // against the latest update info.
        if (state.installStatus() == 11) {
            showUpdateSnackbar()
        }
    }

    /**
     * Receives the result of a screen that was returned to with a shared-element transition,
     * before onActivityResult runs.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        // Only successful returns that carry data are forwarded.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        // Forwards only the favorite_changed and refresh results, and only to browse or discover.
        // It sets reentryRefresh whatever the current tab is.
        if (data.hasExtra("favorite_changed") || data.hasExtra("refresh")) {
            reentryRefresh = true
            val f = navigator.currentFragment
            when (f) {
                is FragmentBrowse -> f.handleResult(data)
                is FragmentDiscover -> {
                    // Raises the shared companion flag before the discover fragment handles the
                    // data.
                    favoriteChanged = true
                    f.handleActivityResult(data)
                }
            }
        }
    }

    /** Brought forward by HomeScreenNavigationBuilder (single top), the home screen goes to the destination it is given. */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        (intent?.getSerializableExtra("DESTINATION") as? HomeScreenNavigationBuilder.Destination)?.let { navigateTo(it) }
    }

    /**
     * Handles a result in two passes. First, any favorite or refresh extras go to the current tab.
     * Then the request code picks a further action: 222 and 223 reload the tab, 654 reapplies the
     * saved filter on browse, 710 switches to the my-store menu, and 1000 and 1234 react to their
     * custom result codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Skipped when onActivityReenter has already forwarded this result.
        if (!reentryRefresh && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("favorite_changed") || data.hasExtra("refresh")) {
                val f = navigator.currentFragment
                when (f) {
                    is FragmentBrowse -> f.handleResult(data)
                    is FragmentDiscover -> {
                        favoriteChanged = true
                        f.handleActivityResult(data)
                    }
                    is FragmentFavorites -> {
                        // The favorites and manufacturer tabs react only when the refresh extra is
                        // true, not to favorite_changed alone.
                        if (data.getBooleanExtra("refresh", false)) {
                            favoriteChanged = true
                            f.reload()
                            val model = f.viewModel
                            // Requests the current page and then moves the counter on. For
                            // example, with currentPage 2 and maxPage 3 the model is not marked
                            // last, the counter becomes 3 and page 2 is requested. With
                            // currentPage 4 the model is first marked as being on its last page.
                            val page = model.currentPage
                            if (page > model.maxPage) {
                                model.isLastPage = true
                            }
                            model.currentPage = page + 1
                            f.requestPage(page)
                        }
                    }
                    is FragmentManufacturer -> {
                        if (data.getBooleanExtra("refresh", false)) {
                            favoriteChanged = true
                            f.reload()
                            val model = f.getManufacturerViewModel()
                            val page = model.currentPage
                            // Same paging step as favorites, but the manufacturer model compares
                            // the page with prefetchThreshold and fetches into the fragment's item
                            // adapter.
                            if (page > model.prefetchThreshold) {
                                model.lastPageLoaded = true
                            }
                            model.currentPage = page + 1
                            f.getManufacturerViewModel().fetchListItems(page, f.itemAdapter)
                        }
                    }
                }
            }
        }
        // Cleared whether or not it was set, so the flag only ever covers one reenter-then-result
        // pair.
        reentryRefresh = false
        // After a successful return the current tab reloads. The manufacturer tab also hides its
        // error view and shows its list and loading views before reloading.
        if (requestCode == 222) {
            if (resultCode == Activity.RESULT_OK) {
                val f = navigator.currentFragment
                when (f) {
                    is FragmentBrowse -> {
                        f.refreshCurrentTab()
                    }
                    is FragmentDiscover -> {
                        f.loadDiscoverItems()
                    }
                    is FragmentFavorites -> {
                        f.viewModel.reset()
                        f.reload()
                    }
                    is FragmentManufacturer -> {
                        f.binding!!.errorView.visibility = View.GONE
                        f.binding!!.itemList.visibility = View.VISIBLE
                        f.binding!!.loadingView.visibility = View.VISIBLE

                        f.reload()
                    }
                }
            }
        } else if (requestCode == 223) {
            // Request 223 reloads browse or discover for any result code, unlike request 222.
            val f = navigator.currentFragment
            when (f) {
                is FragmentBrowse -> {
                    f.refreshCurrentTab()
                }
                is FragmentDiscover -> {
                    f.loadDiscoverItems()
                }
            }
        } else if (requestCode == 654) {
            // Refreshes the browse tab, then applies the filter saved in AppSettings to the filter
            // bar. A null saved filter keeps the bar's current filter, but updateFilterDisplay
            // still runs with false.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val f = navigator.currentFragment
                if (f is FragmentBrowse) {
                    f.refreshCurrentTab()
                    val browseBinding = f.binding!!
                    val filter = AppSettings.loadFilter()
                    val filterListView = browseBinding.filterList
                    if (filter != null) {
                        filterListView.setSearchFilter(filter)
                    }
                    filterListView.updateFilterDisplay(false)
                }
            }
        } else if (requestCode == 710) {
            // Rebuilds the bottom bar with the my-store menu, then starts the home screen again at
            // my store without animation.
            if (resultCode == Activity.RESULT_OK) {
                updateBottomNav(true)
                val builder = HomeScreenNavigationBuilder(this)
                builder.setDestination(HomeScreenNavigationBuilder.Destination.MY_STORE)
                builder.setAnimated(false)
                builder.start()
            }
        } else if (requestCode == 1000) {
            // Result 1001 shows a message-sent toast with delay 600. Result 1002 goes through the
            // back dispatcher, so backPressCallback decides what happens.
            if (resultCode == 1001) {
                val toast = MessageToast(this)
                toast.message = getString(R.string.contact_us_message_sent)
                toast.owner = this
                toast.delay = 600L
                toast.show()
            } else if (resultCode == 1002) {
                onBackPressedDispatcher.onBackPressed()
            }
        } else if (requestCode == 1234 && resultCode == 1267) {
            // Only result 1267 for request 1234 shows this toast. Any other combination for that
            // request is ignored.
            val toast = MessageToast(this)
            toast.message = getString(R.string.webview_message_sent)
            toast.owner = this
            toast.delay = 600L
            toast.show()
        }
    }

    /**
     * Order matters here. The binding must exist before the navigator and observers use it. The
     * bottom menu must be inflated before its titles are restyled and its listeners attached. The
     * intent's flags must be read before navigateTo shows the first tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UiUtils.setStatusBarColor(window, this, R.color.beige_10)

        binding = MainViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navigator = Navigator(this)
        requestPermissionLauncher = registerForActivityResult(
            RequestPermission()
        ) { _ -> }

        // Each observer is built with this activity and bound to its lifecycle, so updates stop
        // after the activity is destroyed.
        viewModel.tooltipEvent.observe(this, TooltipEventObserver(this))
        viewModel.ordersPairResult.observe(this, LaunchStateObserver(this))
        viewModel.vouchersResult.observe(this, InstructionsObserver(this))
        viewModel.settingsUpdate.observe(this, SettingsUpdateObserver(this))
        viewModel.favoritesForSaleCount.observe(this, FavoritesForSaleObserver(this))

        onBackPressedDispatcher.addCallback(backPressCallback)

        // Taps on the popup background and on its action button go to handler objects that hold
        // this activity.
        binding.alertBannerPopup.root.setOnClickListener(MainDismissClickListener(this, 0))

        binding.alertBannerPopup.btnAction.setOnClickListener(MainActionClickListener(this, 1))

        // Locked closed, so the user cannot swipe open the drawer that holds the navigation view.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding.navigationView.setNavigationItemSelectedListener(this)

        // The menu follows the stored business-mode flag, which defaults to the current user's
        // business flag.
        updateBottomNav(AppSettings.settings.getBoolean("isBusinessMode", UserDataManager.currentUser().isBusiness))

        // Applies the bundled font to each bottom bar title with a span over the whole text. This
        // runs after updateBottomNav because that call inflates fresh menu items.
        val typeface = ResourcesCompat.getFont(this, R.font.tenon)
        val size = binding.bottomNavigationBar.menu.size()
        for (i in 0 until size) {
            val item = binding.bottomNavigationBar.menu.getItem(i)
            val title = SpannableString(item.title)
            title.setSpan(CustomTypefaceSpan(typeface!!), 0, title.length, 18)
            item.title = title
        }

        // Registered after the menu is built, so the selection restored inside the first
        // updateBottomNav call does not trigger navigation.
        binding.bottomNavigationBar.setOnNavigationItemSelectedListener(this)
        binding.bottomNavigationBar.setOnNavigationItemReselectedListener(this)
        // Discover also gets its own menu-item click listener, in addition to the bar's listeners.
        binding.bottomNavigationBar.menu.findItem(R.id.item_discover)?.setOnMenuItemClickListener(DiscoverMenuClickListener(this))

        // A non-null TOKEN extra is stored on the view model. Launch action 0 later passes it to
        // updateJwt.
        if (intent.hasExtra("TOKEN") && intent.getStringExtra("TOKEN") != null) {
            viewModel.token = intent.getStringExtra("TOKEN")!!
        }
        if (intent.hasExtra("FROM_WIDGET")) {
            fromWidget = intent.getBooleanExtra("FROM_WIDGET", false)
        }
        var openDiscover = false
        if (intent.hasExtra("ACTION")) {
            // The cast throws if ACTION holds another type. Actions not listed here, 3, 4 and
            // above 5, change nothing.
            val action = intent.getSerializableExtra("ACTION") as HomeScreenNavigationBuilder.Action
            // Branches on the action's position in HomeScreenNavigationBuilder.Actions.
            when (action.ordinal) {
                // Action 0 refreshes the JWT from the stored token and asks the update manager for
                // update info, which is handed to the handler built with this activity.
                0 -> {
                    val token = viewModel.token
                    if (token != null) {
                        viewModel.updateJwt(token)
                    }
                    val updateInfoHandler = AppUpdateInfoHandler(this)
                    appUpdateManager.appUpdateInfo.addOnSuccessListener { info -> updateInfoHandler.invoke(info) }
                }
                1 -> {
                    openDiscover = true
                }
                // Action 2 allows the animated order banner but no popup. Action 5 suppresses both
                // and marks onboarding as pending.
                2 -> {
                    canShowOrderBanner = true
                    canShowPopup = false
                    pendingOnboarding = false
                }
                5 -> {
                    canShowOrderBanner = false
                    canShowPopup = false
                    pendingOnboarding = true
                }
            }
        }
        // Saved state wins over the launch intent, so a recreated activity keeps its own filter
        // rather than the one it was first opened with.
        val filter: Filter? = if (savedInstanceState != null) {
            savedInstanceState.getParcelable("FILTER")
        } else if (intent.hasExtra("FILTER")) {
            intent.getParcelableExtra("FILTER")
        } else {
            null
        }
        if (filter != null) {
            viewModel.filtersRepository.setValue(filter)
        }

        // Start destination precedence: first the tab saved in onSaveInstanceState, then discover
        // for action 1, then the intent's DESTINATION, and otherwise BROWSE.
        var destination = HomeScreenNavigationBuilder.Destination.BROWSE
        if (savedInstanceState != null) {
            val tag = savedInstanceState.getString("CURRENT_FRAGMENT_TAG")
            // A missing saved tag is looked up as DEFAULT. valueOf throws for any name the enum
            // lacks.
            destination = HomeScreenNavigationBuilder.Destination.valueOf(tag ?: "DEFAULT")
        } else if (openDiscover) {
            destination = HomeScreenNavigationBuilder.Destination.DISCOVER
        } else if (intent.hasExtra("DESTINATION")) {
            destination = intent.getSerializableExtra("DESTINATION") as HomeScreenNavigationBuilder.Destination
        }

        // Shows the first tab and records it in Navigator.defaultTab, which onSaveInstanceState
        // writes back.
        navigateTo(destination)

        // Keeps the top spacer and the bottom bar clear of the system bars on every inset update.
        applyWindowInsets(binding.topView, binding.bottomNavigationBar)

        // Without the new navigation, CORE_APP_READY is tracked at once. With it, the event is
        // tracked only when the view model's onboarding step is 6.
        var coreAppReady = false
        if (viewModel.analytics.isNewNavigationEnabled()) {
            if (viewModel.onboardingStep() == 6) {
                coreAppReady = true
            }
        } else {
            coreAppReady = true
        }
        if (coreAppReady) {
            viewModel.analyticsManager.trackEvent(AnalyticsEvent.CORE_APP_READY)
        }

        // With the new navigation, the browse tab is shown as a map tab: both its icon and title
        // are replaced.
        if (viewModel.analytics.isNewNavigationEnabled()) {
            val mapItem = binding.bottomNavigationBar.menu.findItem(R.id.item_browse)
            mapItem?.let { item ->
                item.icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_map, null)
                item.title = getString(R.string.bottom_navigation_map)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because addCallback was given no lifecycle owner.
        backPressCallback.remove()
    }

    /**
     * Whatever the result, browse and discover switch to the user's location and all three handled
     * tabs reload. A first grant result of 0 on browse also clears the list's error view or
     * recentres the map.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val curFragment = navigator.currentFragment
        Logger.debug("onRequestPermissionResults: curFragment = $curFragment,   grantResults = $grantResults")
        if (curFragment is FragmentBrowse) {
            val hereString = getString(R.string.location_picker_your_location)
            curFragment.binding!!.locationBar.updateLocationLabel(hereString)
            curFragment.binding!!.locationBar.setLocationIcon(R.drawable.ic_map_marker)
            // The label shown comes from resources, while the stored name is the fixed string that
            // navigateTo also writes.
            AppSettings.setSelectedLocationName("Your location")
            // Only a first grant result equal to 0 takes this branch. An empty array skips it.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                val index = curFragment.binding!!.viewPager.currentItem
                // Checks the page the view pager is on. A list page hides its error view; a map
                // page recentres on the user.
                if (curFragment.viewPagerAdapter.getItem(index) is FragmentBrowseList) {
                    val fragment = curFragment.viewPagerAdapter.getItem(index) as FragmentBrowseList
                    (fragment.findCachedView(R.id.errorView) as GenericErrorView).visibility = View.GONE
                } else if (curFragment.viewPagerAdapter.getItem(index) is FragmentBrowseMap) {
                    val fragment = curFragment.viewPagerAdapter.getItem(index) as FragmentBrowseMap
                    fragment.centerOnUserLocation()
                }
            }
            // Also runs after a denial, so the tab reloads either way.
            curFragment.refreshCurrentTab()
        } else if (curFragment is FragmentDiscover) {
            AppSettings.setSelectedLocationName("Your location")
            curFragment.loadDiscoverItems()
        } else if (curFragment is FragmentFavorites) {
            curFragment.reload()
        }
    }

    /**
     * On every resume, user data and orders are refreshed, the banner bookkeeping is reset and the
     * more tab icon is rebuilt. Then it checks for a finished app update.
     */
    override fun onResume() {
        super.onResume()
        // Runs first. Before the first layout the heights are 0, so it changes nothing then.
        limitAlertBannerPopupHeight()

        // When firstResume is false, only user data is refreshed. When it is true, the full
        // refresh runs once, guarded by resumeRefreshDone and only if the loading view is not
        // visible, and firstResume is then cleared.
        if (!firstResume) {
            viewModel.refreshUserData()
        } else {
            if (!viewModel.resumeRefreshDone) {
                if (!(this::binding.isInitialized
                            && binding.loadingView.visibility == View.VISIBLE)) {
                    if (firstResume) {
                        viewModel.resumeRefreshDone = true
                        firstResume = false
                        viewModel.refreshAfterResume()
                        if (showManufacturerItems) {
                            viewModel.refreshManufacturerItems()
                        }
                    }
                }
            }
        }

        // Orders are requested on every resume. The flags below make the banner code wait for both
        // the order check and the voucher check again.
        viewModel.updateOrders()

        viewModel.ordersChecked = false
        viewModel.vouchersChecked = false
        viewModel.waitingForBanners = true

        // Cleared so that a tooltip can be requested again after each resume.
        tooltipPending = false
        val hasExpiredPaymentMethods = viewModel.userRepository.userData().hasExpiredPaymentMethods
        val isConsumer = !AppSettings.settings.getBoolean("isBusinessMode", UserDataManager.currentUser().isBusiness)

        val moreItem = binding.bottomNavigationBar.menu.findItem(R.id.item_more)
        // Picks one of four drawables. Consumer mode gets the me icons and business mode the more
        // icons, each with a dot when the user has an expired payment method.
        moreItem.icon = ResourcesCompat.getDrawable(resources, if (isConsumer) if (hasExpiredPaymentMethods) R.drawable.ic_me_dot else R.drawable.ic_me else if (hasExpiredPaymentMethods) R.drawable.ic_more_dot else R.drawable.ic_more, null)
        moreItem.title =
            getString(if (isConsumer) R.string.bottom_navigation_me else R.string.bottom_navigation_more)

        // Shows the update snackbar on resume when the latest update info reports install status
        // 11.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == 11) {
                showUpdateSnackbar()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the tab last passed to showFragment, since showFragment updates
        // Navigator.defaultTab. onCreate restores it by name.
        outState.putString("CURRENT_FRAGMENT_TAG", Navigator.defaultTab.name)
    }

    /**
     * Swaps the whole bottom menu between the my-store menu and the consumer menu, reapplies the
     * previous selection and reconfigures the manufacturer tab.
     */
    fun updateBottomNav(shouldShowMyStore: Boolean) {
        val selectedItemId = binding.bottomNavigationBar.selectedItemId
        binding.bottomNavigationBar.menu.clear()
        if (shouldShowMyStore) {
            binding.bottomNavigationBar.inflateMenu(R.menu.bottom_navigation_mystore)
            configureManufacturerTab(false)
        } else {
            binding.bottomNavigationBar.inflateMenu(R.menu.bottom_navigation)
            // Only the consumer menu drops the tint list, so its icons keep their drawn colours.
            binding.bottomNavigationBar.itemIconTintList = null
            configureManufacturerTab(true)
        }
        // Once onCreate has registered the bar listeners, this reselection goes through
        // onNavigationItemSelected again.
        binding.bottomNavigationBar.selectedItemId = selectedItemId
        // The my-store menu never keeps the order banner up.
        if (shouldShowMyStore && alertBannerVisible.value == true) {
            hideAlertBanner()
        }
    }

    /**
     * Leaves the manufacturer tab for discover once that tab is turned off. Skipped before any
     * fragment has been added.
     */
    fun navigateToDiscoverIfManufacturer() {
        val fragmentList = supportFragmentManager.fragments
        if (fragmentList.isNotEmpty()) {
            if (navigator.currentFragment is FragmentManufacturer && !showManufacturerItems) {
                navigateTo(HomeScreenNavigationBuilder.Destination.DISCOVER)
            }
        }
    }

    fun setTooltipVisibility(visible: Boolean) {
        // Does nothing when called before onCreate has built the binding.
        val tooltip = if (this::binding.isInitialized) binding.tooltipOverlay else null
        tooltip?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * With addTab, the manufacturer item's visibility comes from user data and a settings listener
     * is registered to update it. Without it, the flag is cleared and the listener removed. Both
     * paths then leave the tab if it is gone and report delivery availability.
     */
    fun configureManufacturerTab(addTab: Boolean) {
        if (addTab) {
            showManufacturerItems = viewModel.userRepository.userData().showManufacturerItems
            val deliveryTab = binding.bottomNavigationBar.menu.findItem(R.id.item_manufacturer)
            deliveryTab.isVisible = showManufacturerItems
            if (showManufacturerItems) {
                updateManufacturerIcon()
                // Announces new manufacturer items with a timed tooltip, unless another tooltip
                // request is already pending.
                if (viewModel.userRepository.userData().newManufacturerItemsForUser.isNotNullOrEmpty() && !tooltipPending) {
                    showTooltip(TooltipType.NewDeliveryItemsForSale, 0)
                }
            }
            // Stored in a static slot of UserDataManager, so only the latest registration is kept.
            // It is cleared for the my-store menu.
            UserDataManager.settingsListener = TabVisibilityListener(deliveryTab, this)
        } else {
            showManufacturerItems = false
            UserDataManager.settingsListener = null
        }
        // Runs after showManufacturerItems is updated, because it reads that flag.
        navigateToDiscoverIfManufacturer()
        sendDeliveryAnalytics()
    }

    /**
     * Serves both the drawer and the bottom bar. Drawer entries are test actions: they reset
     * opt-in flags, change the artificial network latency or open result screens with fixed sample
     * extras. Tab ids build a new fragment, except my store, which is reused if it is still in the
     * fragment manager. Unknown ids fall back to the home tab. Every path then hides all tooltips
     * and returns true, so the bar marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.clearEmailSeen -> {
                AppSettings.setEmailReOptInShown(false)
                showToast("Email re-opt-in has been reset")
            }
            R.id.clearPushSeen -> {
                AppSettings.setPushReOptInShown(false)
                showToast("Push re-opt-in has been reset")
            }
            // Sets both opt-in timestamps to four days ago, past the three-day wait in
            // updateOrderBanners. The prompts can then appear again once their shown flags are
            // cleared.
            R.id.clearTimestampOptIn -> {
                val now = System.currentTimeMillis()
                AppSettings.setEmailReOptInTimestamp(now - TimeUnit.DAYS.toMillis(4L))
                AppSettings.setPushReOptInTimestamp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4L))
                showToast("Timestamp cleared")
            }
            // Each tap adds 500 to NetworkDebug.artificialLatency. normalLatency sets it back to
            // 0.
            R.id.highLatency -> {
                NetworkDebug.artificialLatency += 500
                showToast(String.format("Set artificial network latency to %s second(s)", NetworkDebug.artificialLatency))
            }
            R.id.normalLatency -> {
                NetworkDebug.artificialLatency = 0
                showToast("Removed artificial network latency")
            }
            R.id.goToAutoRefundTest -> {
                val activity: Activity = navigator.activity
                activity.startActivity(Intent(activity, AutoRefundActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
            R.id.goToDonationSuccessAnimation -> {
                val activity = navigator.activity
                val intent = Intent(activity, DonationSuccessActivity::class.java)
                intent.putExtra("storeName", "Jordan's Test Store")
                intent.putExtra("RECEIPT_ID", "145dfsf8sdf51")
                intent.putStringArrayListExtra("DESTINATIONS", ArrayList())
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            R.id.goToEMailPromptView -> {
                val activity = navigator.activity
                val intent = Intent(activity, EmailPromptActivity::class.java)
                    .putStringArrayListExtra("destinations", arrayListOf("EmailPromptActivity"))
                    .putExtra("receiptId", "receiptId").putExtra("storeName", "storeName")
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            R.id.goToEmailExplanationActivity -> {
                val activity = navigator.activity
                val intent = Intent(activity, EmailExplanationActivity::class.java)
                    .putStringArrayListExtra("destinations", arrayListOf("EMAIL_EXPLANATION"))
                    .putExtra("receiptId", "receiptId").putExtra("storeName", "storeName")
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            R.id.goToMessageActivity -> {
                val activity: Context = navigator.activity
                val intent = Intent(activity, ServerMessageActivity::class.java)
                intent.putExtra("MESSAGE_URL", "https://google.com/")
                intent.putExtra("BLOCK_APP", AppSettingsManager.instance.blockingMessage)
                activity.startActivity(intent)
            }
            R.id.goToMnuSuccessAnimation -> {
                val activity = navigator.activity
                val intent = Intent(activity, PurchaseSuccessActivity::class.java)
                intent.putExtra("RECEIPT_ID", "145dfsf8sdf51")
                intent.putExtra("SHARING_URL", "www.google.com")
                intent.putStringArrayListExtra("DESTINATIONS", ArrayList())
                intent.putExtra("isManufacture", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            R.id.goToNewSuccessAnimation -> {
                val activity = navigator.activity
                val intent = Intent(activity, PurchaseSuccessActivity::class.java)
                intent.putExtra("RECEIPT_ID", "145dfsf8sdf51")
                intent.putExtra("SHARING_URL", "www.google.com")
                intent.putStringArrayListExtra("DESTINATIONS", ArrayList())
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            R.id.goToPhoneExplanationActivity -> {
                val activity = navigator.activity
                val intent = Intent(activity, PhoneExplanationActivity::class.java)
                    .putStringArrayListExtra("destinations", arrayListOf("PHONE_EXPLANATION"))
                    .putExtra("receiptId", "receiptId").putExtra("storeName", "storeName")
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            R.id.goToPhonePromptView -> {
                val activity = navigator.activity
                val intent = Intent(activity, PhonePromptActivity::class.java)
                    .putStringArrayListExtra("destinations", arrayListOf("PhonePromptActivity"))
                    .putExtra("receiptId", "receiptId").putExtra("storeName", "storeName")
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            R.id.goToPurchaseFailed -> {
                val b = Bundle()
                b.putInt("drawable", R.drawable.carrot_exclamation_mark_1)
                b.putInt("title", R.string.payment_error_title_declined)
                b.putInt("message", R.string.payment_error_description_declined)
                val errorDialog = ErrorDialogFragment()
                errorDialog.arguments = b
                errorDialog.show(supportFragmentManager, "error_view")
            }
            R.id.goToPushExplanationActivity -> {
                val activity = navigator.activity
                val intent = Intent(activity, SolleTiaActivity::class.java)
                    .putStringArrayListExtra("destinations", arrayListOf("NOTIFICATION_EXPLANATION"))
                    .putExtra("receiptId", "receiptId").putExtra("storeName", "storeName")
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            // A fresh browse fragment opens at the start page stored in AppSettings.
            R.id.item_browse -> {
                val startPage = AppSettings.browseStartPage()
                val fragment = FragmentBrowse()
                val args = Bundle()
                args.putInt("STARTPAGE", startPage)
                fragment.arguments = args
                showFragment(fragment, R.id.item_browse)
            }
            R.id.item_discover -> {
                showFragment(FragmentDiscover(), R.id.item_discover)
            }
            R.id.item_favourites -> {
                showFragment(FragmentFavorites(), R.id.item_favourites)
            }
            R.id.item_manufacturer -> {
                showFragment(FragmentManufacturer(), R.id.item_manufacturer)
            }
            R.id.item_more -> {
                showFragment(FragmentMore(), R.id.item_more)
            }
            // Reuses a fragment tagged MY_STORE, which can still be in the manager because
            // showFragment adds the next tab over my store instead of replacing it. Otherwise a
            // new one is built from the user's store URL.
            R.id.item_my_store -> {
                var fragment = navigator.activity.supportFragmentManager.findFragmentByTag("MY_STORE") as MainTabFragment?
                if (fragment == null) {
                    fragment = FragmentMyStore.newInstance(viewModel.userRepository.userData().myStoreUrl)
                }
                showFragment(fragment, R.id.item_my_store)
            }
            else -> {
                if (AppSettings.settings.getBoolean("isBusinessMode", UserDataManager.currentUser().isBusiness)) {
                    showFragment(FragmentMyStore.newInstance(viewModel.userRepository.userData().myStoreUrl), R.id.item_my_store)
                } else {
                    showFragment(FragmentDiscover(), R.id.item_discover)
                }
            }
        }

        // Any tab change hides the timed tooltip, the tooltip container and the onboarding
        // tooltip.
        binding.timedTooltip.root.visibility = View.GONE
        clearTooltipContainer()
        hideOnboardingTooltip()
        return true
    }

    /** The filters sheet's choices are applied by the sheet's apply action (saved, observers told, sheet closed) and the current tab loads again with them. */
    fun onFiltersApplied() {
        (supportFragmentManager.findFragmentByTag("FiltersBottomSheetFragment") as? app.filters.FiltersBottomSheetFragment)
            ?.let { app.filters.ApplyFiltersClickListener(it, 0).onClick(null) }
        // After the sheet applies its choices, browse or discover reloads. Other tabs are left as
        // they are.
        when (val f = navigator.currentFragment) {
            is FragmentBrowse -> f.refreshCurrentTab()
            is FragmentDiscover -> f.loadDiscoverItems()
        }
    }

    /**
     * Opened for result with request code 1212 and the onboarding flag set to false.
     */
    fun openLocationPicker() {
        val activity = navigator.activity
        val intent = Intent(activity, LocationPickerActivity::class.java)
        intent.putExtra("IS_ONBOARDING", false)
        activity.startActivityForResult(intent, 1212)
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }

    /**
     * Swaps in the dotted favorites icon while a favorite is for sale. It then offers the
     * favorites tooltip at most once every seven days per user.
     */
    override fun updateFavoritesIcon(hasFavoritesForSale: Boolean) {
        val userFavoritesTab = binding.bottomNavigationBar.menu.findItem(R.id.item_favourites)
        val icon: Drawable? = if (hasFavoritesForSale) {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_favorites_dot, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_favorites, null)
        }
        userFavoritesTab.icon = icon
        val now = System.currentTimeMillis()
        if (hasFavoritesForSale) {
            val userSettings = AppSettings.userSettings
            if (AppSettings.currentUserId == null) {
                AppSettings.currentUserId = AppSettings.settings.getString("currentUserId", null)
            }
            // The timestamp key is prefixed with the user id, which is loaded lazily from
            // settings. For example, a tooltip last shown eight days ago is more than seven days
            // old, so it is requested again; one shown a day ago is not. A missing timestamp reads
            // as 0 and always passes.
            if (now - userSettings.getLong("${AppSettings.currentUserId}_favoritesForSaleOverlayShown", 0L) > TimeUnit.DAYS.toMillis(7L) && !tooltipPending) {
                showTooltip(TooltipType.FavoriteForSaleTolltip, 0)
            }
        }
    }

    /**
     * Shows one timed tooltip over the discover tab, using count as a retry counter. While banners
     * are still undecided it retries every second; starting at 0, it tries six times in all and
     * then gives up. It needs the banner popup hidden, no alert banner outside its timer layout,
     * and no other tooltip, displayed flag or tour. A tooltip that is shown is recorded: a
     * timestamp for favorites, or the new manufacturer items are consumed.
     */
    fun showTooltip(type: TooltipType, count: Int) {
        // Raised even when nothing ends up shown. Only onResume clears it.
        tooltipPending = true
        if (navigator.currentFragment is FragmentDiscover && count <= 5) {
            if (viewModel.waitingForBanners) {
                Handler(Looper.getMainLooper()).postDelayed({ showTooltip(type, count + 1) }, 1000L)
            } else {
                val shown: Boolean
                // Any visible banner popup blocks the tooltip.
                if (binding.alertBannerPopup.root.visibility != View.VISIBLE) {
                    // A visible banner blocks it unless the banner is showing its countdown timer
                    // layout.
                    if (binding.alertBanner.visibility == View.VISIBLE && binding.alertBanner.bannerBinding.timerLayout.visibility != View.VISIBLE) {
                        shown = false
                    } else if (binding.tooltipContainer.visibility != View.VISIBLE && binding.timedTooltip.tooltipContent.visibility != View.VISIBLE && !tooltipDisplayed && !viewModel.isTourRunning) {
                        // Ref holders carry the values chosen in the when branch: the collapse
                        // flag goes to the touch listener and the duration goes to the end action.
                        val collapse = Ref.BooleanRef()
                        collapse.element = true
                        val duration = Ref.LongRef()
                        duration.element = 400L
                        val tooltip = binding.timedTooltip
                        when (type) {
                            TooltipType.FavoriteForSaleTolltip -> {
                                // The arrow guideline sits at 69.5% of the width when the
                                // manufacturer tab is shown and at 62.5% without it.
                                tooltip.arrowGuideline.setGuidelinePercent(if (showManufacturerItems) 0.695F else 0.625F)
                                tooltip.tvTooltip.text =
                                    getString(R.string.favorites_for_sale_tooltip)
                            }
                            TooltipType.NewDeliveryItemsForSale -> {
                                val background = tooltip.tooltipBody.background
                                // The delivery style tints the body and arrow, fixes the text
                                // width at 140dp, turns collapse off and animates in 600 ms
                                // instead of 400.
                                DrawableCompat.setTint(background as LayerDrawable, ContextCompat.getColor(this, R.color.primary_20))
                                tooltip.arrowGuideline.setGuidelinePercent(0.5F)
                                val newItems = viewModel.userRepository.userData().newManufacturerItemsForUser
                                val deliveryString =
                                    if (newItems != null && newItems.size == 1) getString(
                                        R.string.mnu_main_timed_tooltip_parcel_added
                                    ) else getString(
                                        R.string.mnu_main_timed_tooltip_parcels_added
                                    )
                                val textView = tooltip.tvTooltip
                                textView.text = deliveryString

                                duration.element = 600L

                                // Copies the existing constraint params so that only the width
                                // changes.
                                textView.layoutParams = ConstraintLayout.LayoutParams(textView.layoutParams as ConstraintLayout.LayoutParams).apply { width = UiUtils.dpToPx(140) }
                                collapse.element = false

                                val arrowBackground = tooltip.tooltipArrow.background
                                DrawableCompat.setTint(arrowBackground, ContextCompat.getColor(this, R.color.primary_20))
                                textView.setTextColor(ContextCompat.getColor(this, R.color.neutral_10))

                                // Tracks the screen with the number of new items. A null list
                                // throws at the !!.
                                val deliveryCount = viewModel.userRepository.userData().newManufacturerItemsForUser?.size
                                viewModel.analyticsManager.trackEvent(
                                    AnalyticsEvent.SCREEN_NEW_PARCEL_TOOLTIP,
                                    "New_Parcel_Count ",
                                    deliveryCount!!
                                )
                            }
                        }

                        binding.timedTooltip.root.setOnTouchListener(TooltipTouchListener(collapse))
                        val tooltipRoot = binding.timedTooltip.root
                        // Starts 20 px up and fully transparent, then fades and slides into place.
                        // The end action receives the tooltip root and the duration holder.
                        tooltipRoot.alpha = 0.0f
                        tooltipRoot.translationY = -20.0f
                        tooltipRoot.visibility = View.VISIBLE
                        val animator = tooltipRoot.animate()
                        animator.setDuration(duration.element)
                        animator.alpha(1.0f)
                        animator.translationY(0.0f)
                        animator.setStartDelay(0L)
                        animator.withEndAction(DeferredAction(tooltipRoot, 2, duration))
                        animator.start()
                        shown = true
                    } else {
                        shown = false
                    }
                } else {
                    shown = false
                }

                // The showing is recorded only after the entry animation has been started.
                if (shown) {
                    when (type) {
                        TooltipType.FavoriteForSaleTolltip -> {
                            val now = System.currentTimeMillis()
                            val editor = AppSettings.userSettings.edit()
                            if (AppSettings.currentUserId == null) {
                                AppSettings.currentUserId = AppSettings.settings.getString("currentUserId", null)
                            }
                            // Uses the same key that updateFavoritesIcon reads, which restarts its
                            // seven-day wait.
                            editor.putLong("${AppSettings.currentUserId}_favoritesForSaleOverlayShown", now).apply()
                        }
                        TooltipType.NewDeliveryItemsForSale -> {
                            val newItems = viewModel.userRepository.userData().newManufacturerItemsForUser
                            // Clears the user's new-item list before reporting it to the view
                            // model, so a later configureManufacturerTab does not announce the
                            // same items again.
                            if (!newItems.isNullOrEmpty()) {
                                viewModel.userRepository.userData().newManufacturerItemsForUser = null
                                viewModel.newDismissClicked(newItems)
                            }
                        }
                    }
                }
            }
        }
    }

    fun sendDeliveryAnalytics() {
        // Sends the manufacturer tab's visibility as a user property each time the tab is
        // configured.
        viewModel.analyticsManager.setAmplitudeUserProperties(mapOf("Delivery_Available" to showManufacturerItems))
    }

    /**
     * Before normal dispatch, touches on the browse map page control the map. A press hides the
     * loading overlay and may recentre; a release above the item list toggles the list. The event
     * always goes on to super afterwards.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        val f = navigator.currentFragment
        if (f is FragmentBrowse && motionEvent != null) {
            val browseBinding = f.binding
            if (browseBinding != null) {
                val currentIndex = browseBinding.viewPager.currentItem
                if (f.viewPagerAdapter.getItem(currentIndex) is FragmentBrowseMap) {
                    val fragment = f.viewPagerAdapter.getItem(currentIndex) as FragmentBrowseMap
                    with(fragment) {
                        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                            this.loadingOverlay.hideLoading()
                            if (this.isMapLoaded) {
                                val state = this.mapState
                                // Recentres only while the map is still in its initial state or
                                // its location-changed state.
                                if (state != null && (state == MapState.Initial || this.mapState == MapState.LocationChanged)) {
                                    this.centerOnUserLocation()
                                }
                            }
                        }

                        if (motionEvent.action == MotionEvent.ACTION_UP) {
                            // Only releases above the top of the item list count, meaning taps on
                            // the map area.
                            if (findCachedViewById(R.id.itemList) as RecyclerView? != null && motionEvent.y < (findCachedViewById(R.id.itemList) as RecyclerView).y) {
                                // A visible list that was not being dragged fades out over 250 ms,
                                // with start and end actions from the map package. Otherwise the
                                // list is shown again.
                                if (!this.isListDragged && (findCachedViewById(R.id.itemList) as RecyclerView).visibility == View.VISIBLE) {
                                    if (findCachedViewById(R.id.itemList) as RecyclerView? != null && findCachedViewById(R.id.itemList) as RecyclerView? != null) {
                                        val animator = (findCachedViewById(R.id.itemList) as RecyclerView).animate().alpha(0f)
                                            .setDuration(250L)
                                        val listener = SimpleAnimatorListener()
                                        listener.onEnd = ItemListEndAction(this, 0)
                                        listener.startAction = ItemListStartAction(this, 0)
                                        animator.setListener(listener)
                                    }
                                } else {
                                    showItemList()
                                }
                            }
                            // Reset on every release, so a drag only affects the release that ends
                            // it.
                            this.isListDragged = false
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * Builds the order banner from the user's current orders; a user in business mode gets none.
     * With no orders, the voucher check or the re-opt-in prompts run instead. One order gives a
     * banner with pickup timing and a countdown. Two or more give a combined banner that times out
     * ten minutes after the first order's pickup ends.
     */
    fun updateOrderBanners(orders: List<Order>) {
        val business = viewModel.userRepository.userData().isBusiness
        if (business && AppSettings.settings.getBoolean("isBusinessMode", UserDataManager.currentUser().isBusiness)) {
            return
        }
        when (orders.size) {
            0 -> {
                // Vouchers are checked first when the user has any. Otherwise orders count as
                // checked, and banners stop waiting once vouchers were checked too.
                if (viewModel.userRepository.userData().hasAnyVouchers) {
                    viewModel.checkVouchersValidity()
                } else {
                    viewModel.ordersChecked = true
                    if (viewModel.vouchersChecked) {
                        viewModel.waitingForBanners = false
                    }
                    // Re-opt-in prompts are only for non-business users in countries the settings
                    // manager allows, and only while one of the two prompts has not yet been
                    // shown.
                    if (!viewModel.userRepository.userData().isBusiness && (!AppSettings.emailReOptInShown() || !AppSettings.pushReOptInShown())) {
                        if (AppSettingsManager.shouldPromptForOptIn(viewModel.userRepository.userData().countryIso)) {
                            // True when there is no need to ask for the e-mail opt-in.
                            var emailPromptNotNeeded = false
                            // The e-mail prompt is needed only for a user who has not opted in to
                            // the newsletter and has an e-mail address.
                            if (!viewModel.userRepository.userData().newsletterOptIn) {
                                val email = viewModel.userRepository.userData().email
                                if (email.isNullOrEmpty()) {
                                    emailPromptNotNeeded = true
                                }
                            } else {
                                emailPromptNotNeeded = true
                            }

                            // A prompt goes ahead if an e-mail prompt is needed or notifications
                            // are off; the e-mail prompt is tried first.
                            val notificationsOn = viewModel.notificationManager.areNotificationsEnabled()
                            if (!emailPromptNotNeeded || !notificationsOn) {
                                // Each prompt also waits three days after its stored timestamp,
                                // and a timestamp of 0 means no wait. For example, a timestamp
                                // four days old passes and one two days old blocks. At most one
                                // prompt is scheduled per call, two seconds later.
                                if (!emailPromptNotNeeded && !AppSettings.emailReOptInShown() && ((AppSettings.emailReOptInTimestamp() == 0L) || ((System.currentTimeMillis() - AppSettings.emailReOptInTimestamp()) > TimeUnit.DAYS.toMillis(3)))) {
                                    AppSettings.setEmailReOptInShown(true)
                                    Handler(Looper.getMainLooper()).postDelayed(ReOptInPromptRunnable(this, "newsletter"), 2000L)
                                } else if (!notificationsOn && !AppSettings.pushReOptInShown() && ((AppSettings.pushReOptInTimestamp() == 0L) || ((System.currentTimeMillis() - AppSettings.pushReOptInTimestamp()) > TimeUnit.DAYS.toMillis(3)))) {
                                    // The shown flag is set before deciding how to ask, so this
                                    // prompt is not offered again.
                                    AppSettings.setPushReOptInShown(true)
                                    // On API 33 and above, a user who wants push but has
                                    // notifications off is asked for the POST_NOTIFICATIONS
                                    // permission directly, if it is not already held. The push
                                    // prompt is then skipped.
                                    if (viewModel.userRepository.userData().wantsPushNotifications
                                        && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                                        val sdkInt = Build.VERSION.SDK_INT
                                        if (sdkInt >= 33) {
                                            val activity = navigator.activity
                                            if (sdkInt >= 33 && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                                                activity.requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                                            }
                                            // Returns even when no permission request was made, so
                                            // no push prompt is posted on these API levels.
                                            return
                                        }
                                    }
                                    Handler(Looper.getMainLooper()).postDelayed(ReOptInPromptRunnable(this, "push"), 2000L)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val order = orders[0]
                // Manufacturer orders get the parcel wording; all other orders get the plain order
                // wording.
                val orderString = if ("MANUFACTURER" == order.orderType) R.string.banner_your_magic_parcel else R.string.banner_your_order
                // The pickup interval's start and end are required; a missing one throws.
                val orderStart = order.pickupInterval?.intervalStart!!
                val orderEnd = order.pickupInterval!!.intervalEnd!!
                // No animation or popup while the onboarding tour runs. Manufacturer orders never
                // get the popup.
                val shouldAnimate = !viewModel.isTourRunning && canShowOrderBanner
                val showPopup = "MANUFACTURER" != order.orderType && !viewModel.isTourRunning && canShowPopup
                // The item's logo is preferred over the store's logo.
                val imageId: String? = order.itemLogo?.currentUrl ?: order.storeLogo?.currentUrl
                val isDelivery = "MANUFACTURER" == order.orderType

                showAlertBanner(
                    orderString,
                    shouldAnimate,
                    showPopup,
                    false,
                    imageId,
                    "CHARITY" == order.orderType
                ) {
                    // Tapping the banner hides the popup and the banner, tracks the see-order
                    // action and opens the order.
                    hideAlertBannerPopup()
                    hideAlertBanner()

                    viewModel.trackEvent(
                        AnalyticsEvent.ACTION_SEE_ORDER,
                        mapOf(
                            "Source" to "Order_Banner",
                            "Manufacturers_Item" to ("MANUFACTURER" == order.orderType),
                            "Item_Type" to order.orderTypeMappedToItemTypeForTracking()
                        )
                    )

                    navigator.openOrder(order)
                }

                // The second logo is used only by the multi-order banner.
                binding.alertBanner.bannerBinding.ivStoreLogo2.visibility = View.GONE

                val timeStart = DateUtils.parseToMillis(orderStart)
                val timeFinish = DateUtils.parseToMillis(orderEnd)
                // Seconds until pickup starts, and how far that lies beyond the 30-minute window.
                // For example, pickup in two hours gives 7200 and 5400: the starts-at subtitle is
                // set now and the countdown begins 5400 seconds later. Pickup in 20 minutes gives
                // a negative diff, so no subtitle is set here.
                val secondsToStart = TimeUnit.MILLISECONDS.toSeconds(timeStart - DateUtils.now())
                val diff = secondsToStart - TimeUnit.MINUTES.toSeconds(30L)
                // Manufacturer orders show fixed parcel texts and get no timer. The countdown
                // below applies only to other orders.
                if (isDelivery) {
                    with(binding.alertBanner.bannerBinding) {
                        timerLayout.visibility = View.GONE
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.setText(R.string.banner_your_magic_parcel)
                    }
                    binding.alertBanner.bannerBinding.tvSubtitle.setText(R.string.banner_tap_here_to_view_it)
                } else {
                    if (diff > 0L) { // more than 30 minutes left
                        if (secondsToStart > 0L) { // hasn't started
                            // The formatted date is used only in the fallback for pickups beyond
                            // tomorrow.
                            val startTime = DateUtils.formatDate(this, orderStart)
                            val bannerTime = if (DateUtils.isToday(orderStart)) {
                                resources.getString(
                                    R.string.banner_collection_starts_at_xx_today,
                                    DateUtils.formatTime(this, orderStart)
                                )
                            } else if (DateUtils.isTomorrow(orderStart)) {
                                resources.getString(
                                    R.string.banner_collection_starts_at_xx_tomorrow,
                                    DateUtils.formatTime(this, orderStart)
                                )
                            } else {
                                resources.getString(
                                    R.string.banner_collection_starts_at_xx_date,
                                    startTime,
                                    DateUtils.formatTime(this, orderStart)
                                )
                            }
                            binding.alertBanner.setSubtitle(bannerTime)
                        } else { // has started
                            // Once pickup has started, the subtitle shows the end time, worded for
                            // today or tomorrow.
                            val timeString =
                                if (DateUtils.isTomorrow(orderEnd)) R.string.banner_collection_ends_at_tomorrow else R.string.banner_collection_ends_at_today
                            val bannerTime = resources.getString(
                                timeString,
                                DateUtils.formatTime(this, orderEnd)
                            )
                            binding.alertBanner.setSubtitle(bannerTime)
                        }
                    }

                    // Updates the banner every second once the 30 minutes before pickup are reached.
                    val timer = AndroidSchedulers.mainThread().schedulePeriodicallyDirect(
                        BannerCountdownRunnable(timeStart, timeFinish, this, orderStart, orderEnd),
                        diff,
                        1L,
                        TimeUnit.SECONDS
                    )
                    // Stored after showAlertBanner has run, because that call disposes whatever
                    // timer was stored before.
                    bannerTimer = timer
                    addDisposable(timer)
                }
                // Outside the tour, this banner uses up the animation and popup allowances.
                if (!viewModel.isTourRunning) {
                    canShowOrderBanner = false
                    canShowPopup = false
                }
            }
            else -> {
                val order = orders[0]
                val secondOrder = orders[1]
                // A manufacturer order among the first two rules out the popup.
                if ("MANUFACTURER" == order.orderType || "MANUFACTURER" == secondOrder.orderType) {
                    canShowPopup = false
                }
                // Only the first order's end time drives the timeout. Orders are taken in the
                // order given.
                val orderEnd = order.pickupInterval?.intervalEnd!!
                val shouldAnimate = !viewModel.isTourRunning && canShowOrderBanner
                val showPopup = !viewModel.isTourRunning && canShowPopup
                val imageId: String? = order.itemLogo?.currentUrl ?: order.storeLogo?.currentUrl
                val secondImageId: String? = secondOrder.itemLogo?.currentUrl ?: secondOrder.storeLogo?.currentUrl

                // Uses the plural title; tapping opens the order list.
                showAlertBanner(
                    R.string.banner_your_orders,
                    shouldAnimate,
                    showPopup,
                    true,
                    imageId,
                    "CHARITY" == order.orderType
                ) {
                    hideAlertBannerPopup()
                    hideAlertBanner()

                    navigator.openOrderList()
                }

                val multipleOrdersString =
                    resources.getString(R.string.banner_tap_here_to_view_them)
                binding.alertBanner.setSubtitle(multipleOrdersString)
                // Shows the second order's logo next to the first.
                binding.alertBanner.bannerBinding.ivStoreLogo2.visibility = View.VISIBLE
                UiUtils.loadImage(secondImageId, binding.alertBanner.bannerBinding.ivStoreLogo2)

                val timeFinish = DateUtils.parseToMillis(orderEnd)
                val tenMinutes = TimeUnit.MINUTES.toMillis(10L)
                // Runs the timeout runnable ten minutes after the first order's pickup ends, in
                // milliseconds. For example, an end 50 minutes away gives a delay of 60 minutes.
                val timer = AndroidSchedulers.mainThread().scheduleDirect(
                    BannerTimeoutRunnable(6, this),
                    timeFinish - DateUtils.now() + tenMinutes, // 10 min after the pickup ends
                    TimeUnit.MILLISECONDS
                )
                bannerTimer = timer
                addDisposable(timer)
                if (!viewModel.isTourRunning) {
                    canShowOrderBanner = false
                    canShowPopup = false
                }
            }
        }
    }

    /**
     * Replaces the container's content. The view is added and shown only on the discover tab, but
     * the container's click listener is set in every case.
     */
    fun showTooltipView(tooltipView: View) {
        binding.tooltipContainer.removeAllViews()
        if (navigator.currentFragment is FragmentDiscover) {
            binding.tooltipContainer.addView(tooltipView)
            binding.tooltipContainer.visibility = View.VISIBLE
        }

        binding.tooltipContainer.setOnClickListener(TooltipContainerClickListener(5, this))
    }

    /**
     * Shows the manufacturer feature tooltip at most twice per user: once, and once more after a
     * day if the manufacturer list has not been opened. It needs the manufacturer tab and no
     * running tour, and with the new navigation an onboarding step of 6 on discover.
     */
    fun showManufacturerTooltip() {
        val discover = navigator.currentFragment as? FragmentDiscover
        if (showManufacturerItems && !viewModel.isTourRunning) {
            if (!viewModel.analytics.isNewNavigationEnabled() || (discover?.getOnboardingStep() ?: 0) == 6) {
                // The count, timestamp and list-shown flag are stored under per-user keys. For
                // example, with count 1, the list not shown and a last showing 25 hours ago,
                // 90,000,000 ms exceeds 86,400,000, so the tooltip shows and the count becomes 2,
                // which stops further showings.
                val shownCount = AppSettings.userPreferences().getInt(AppSettings.userPrefix() + "_manufacturerToolTipShownCount", 0)
                // Shown the first time, and once more a day later if the list was not opened meanwhile.
                val shouldShow = shownCount == 0 || (shownCount == 1
                        && !AppSettings.userPreferences().getBoolean(AppSettings.userPrefix() + "_manufacturerListHasBeenShown", false)
                        && System.currentTimeMillis() - AppSettings.userPreferences().getLong(AppSettings.userPrefix() + "_manufacturerToolTipShownMillis", 0L) > 86400000L)
                // Both the popup and the tooltip container must be hidden.
                if (shouldShow && binding.alertBannerPopup.root.visibility == View.GONE && binding.tooltipContainer.visibility == View.GONE) {
                    // A banner that is not gone must be visible and in its timer layout. An
                    // invisible banner, or one outside its timer layout, stops the tooltip.
                    if (binding.alertBanner.visibility != View.GONE) {
                        if (binding.alertBanner.visibility != View.VISIBLE) {
                            return
                        }
                        if (binding.alertBanner.bannerBinding.timerLayout.visibility != View.VISIBLE) {
                            return
                        }
                    }
                    // Also skipped while a timed tooltip is on screen. The count and time are
                    // saved before the view is inflated.
                    if (binding.timedTooltip.root.visibility == View.GONE) {
                        AppSettings.userPreferences().edit().putInt(AppSettings.userPrefix() + "_manufacturerToolTipShownCount", shownCount + 1).apply()
                        val now = System.currentTimeMillis()
                        AppSettings.userPreferences().edit().putLong(AppSettings.userPrefix() + "_manufacturerToolTipShownMillis", now).apply()
                        viewModel.analyticsManager.trackEvent(AnalyticsEvent.SCREEN_DELIVERY_POPUP)
                        val popupView = ManufacturerFeatureTooltipBinding.inflate(layoutInflater)
                        showTooltipView(popupView.root)
                        // The close and action buttons go to handlers that hold this activity.
                        popupView.btnClose.setOnClickListener(MainActionClickListener(this, 0))
                        popupView.btnAction.setOnClickListener(ManufacturerTooltipClickListener(4, this))
                    }
                }
            }
        }
    }

    /**
     * Shows one page of the onboarding tour as a popup window. The page index step - 1 chooses the
     * texts, arrows and back button, and the discover fragment is told the step. Pages 1 and 3
     * anchor at the bottom bar; pages 2 and 4 anchor to incomingAnchor. Nothing is shown before
     * the binding exists.
     */
    fun showOnboardingTooltip(step: Int, incomingAnchor: View? = null) {
        // Saved before the binding check, so it is stored even when nothing can be shown.
        TourPreferences.saveInt("onboardingTourStep", step)
        if (this::binding.isInitialized) {
            binding.onboardingTooltipContainer.visibility = View.VISIBLE

            val tooltip = OnboardingTooltipBinding.inflate(layoutInflater)

            val discover = navigator.currentFragment as? FragmentDiscover

            // Not focusable and not dismissed by outside touches.
            val popup = PopupWindow(
                tooltip.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false
            ).apply {
                animationStyle = R.style.PopupWindowAnimation
                isOutsideTouchable = false
            }

            // The step counts from 1 while the tour pages are numbered from step - 1.
            val index = step - 1
            // Index 0 and indexes above 4 keep the layout's default texts.
            when (index) {
                1 -> {
                    tooltip.headerTextView.setText(R.string.onboarding_tooltip_title_step1)
                    tooltip.subHeaderTextView.setText(R.string.onboarding_tooltip_sub_title_step1)
                }
                2 -> {
                    tooltip.headerTextView.setText(R.string.onboarding_tooltip_title_step2)
                    tooltip.subHeaderTextView.setText(R.string.onboarding_tooltip_sub_title_step2)
                }
                3 -> {
                    tooltip.headerTextView.setText(R.string.onboarding_tooltip_title_step3)
                    tooltip.subHeaderTextView.setText(R.string.onboarding_tooltip_sub_title_step3)
                }
                4 -> {
                    tooltip.headerTextView.setText(R.string.onboarding_tooltip_title_step4)
                    tooltip.subHeaderTextView.setText(R.string.onboarding_tooltip_sub_title_step4)
                    tooltip.nextButton.setText(R.string.onboarding_tooltip_done_btn)
                }
            }

            // For example, step 3 shows 2/4.
            tooltip.stepTextView.text = "$index/4"

            // Buttons are wired only on the discover tab; elsewhere the popup's buttons have no
            // listeners.
            if (discover != null) {
                tooltip.nextButton.setOnClickListener(TourNextClickListener(popup, this, discover, step))
                tooltip.backButton.setOnClickListener(TourBackClickListener(popup, this, discover, step))
                tooltip.dismissImageView.setOnClickListener(TourCloseClickListener(this, popup, discover))
            }

            // The arrow guidelines move outward when the manufacturer tab is shown.
            tooltip.verticalGuideline3.setGuidelinePercent(if (showManufacturerItems) 0.7f else 0.625f)
            tooltip.verticalGuideline1.setGuidelinePercent(if (showManufacturerItems) 0.3f else 0.375f)

            when (index) {
                1 -> {
                    tooltip.backButton.visibility = View.GONE
                    tooltip.bottomArrow2.visibility = View.GONE
                    tooltip.bottomArrow1.visibility = View.VISIBLE
                }
                2 -> {
                    tooltip.topArrow.visibility = View.VISIBLE
                    tooltip.backButton.visibility = View.VISIBLE
                    tooltip.bottomArrow1.visibility = View.GONE
                }
                3 -> {
                    tooltip.backButton.visibility = View.VISIBLE
                    tooltip.bottomArrow2.visibility = View.VISIBLE
                    tooltip.bottomArrow1.visibility = View.GONE
                }
                4 -> {
                    tooltip.topArrow.visibility = View.GONE
                    tooltip.bottomArrow1.visibility = View.GONE
                    tooltip.bottomArrow3.visibility = View.VISIBLE
                    tooltip.backButton.visibility = View.VISIBLE
                }
            }

            // Tracked with the page index, not the step.
            viewModel.analyticsManager.trackEvent(
                AnalyticsEvent.SCREEN_POP_UP, "Count", index
            )

            discover?.setOnboardingStep(step)

            // Pages 1 and 3 sit at the bottom, offset by the bar's x position and height.
            when (index) {
                1, 3 -> {
                    val centerX = binding.bottomNavigationBar.x.roundToInt()
                    val pos = binding.bottomNavigationBar.height
                    popup.showAtLocation(binding.bottomNavigationBar, Gravity.BOTTOM, centerX, pos)
                }
                // Pages 2 and 4 need incomingAnchor and throw without it. Step 5 uses top gravity
                // and sits 0.8 anchor heights above the anchor's top. Step 3 uses no gravity and
                // sits 10dp above the anchor's bottom edge.
                2, 4 -> {
                    val gravity = if (step == 5) Gravity.TOP else 0
                    val xOffset = incomingAnchor?.x?.roundToInt()!!
                    val yOffset = if (step == 5) {
                        incomingAnchor!!.top - (incomingAnchor.height * 0.8).toInt()
                    } else {
                        incomingAnchor!!.y.roundToInt() + incomingAnchor.height - UiUtils.dpToPx(10)
                    }
                    popup.showAtLocation(incomingAnchor, gravity, xOffset, yOffset)
                }
            }
        }
    }

    // Keeps the popup box at least 200dp shorter than the popup.
    fun limitAlertBannerPopupHeight() {
        // For example, a 900 px popup at density 2 gives a 500 px limit, so a 600 px box is cut to
        // 500. Before layout the heights are 0, and the negative limit skips the change.
        val maxHeight = binding.alertBannerPopup.root.height - UiUtils.dpToPx(200)
        if (maxHeight > 0 && binding.alertBannerPopup.svPopupBox.height > maxHeight) {
            val layoutParams = binding.alertBannerPopup.svPopupBox.layoutParams
            layoutParams.height = maxHeight
            binding.alertBannerPopup.svPopupBox.layoutParams = layoutParams
        }
    }

    /**
     * Picks the wording for a pickup time. More than 30 minutes away uses the today, tomorrow or
     * dated resource; within 30 minutes, a minute count; 60 seconds or less, the now resource. For
     * example, 1500 s gives minutesRes with 25, and 45 s gives nowRes.
     */
    fun formatBannerTime(
        seconds: Long,
        time: String,
        todayRes: Int,
        tomorrowRes: Int,
        dateRes: Int,
        minutesRes: Int,
        nowRes: Int
    ): String {
        return if (seconds > TimeUnit.MINUTES.toSeconds(30L)) {
            when {
                DateUtils.isToday(time) -> resources.getString(todayRes, DateUtils.formatTime(this, time))
                DateUtils.isTomorrow(time) -> resources.getString(tomorrowRes, DateUtils.formatTime(this, time))
                // A dateRes of -1 means no dated wording, so later days give an empty string.
                dateRes != -1 -> resources.getString(dateRes, DateUtils.formatDate(this, time), DateUtils.formatTime(this, time))
                else -> ""
            }
        } else {
            if (seconds <= 60L) {
                resources.getString(nowRes)
            } else {
                resources.getString(minutesRes, TimeUnit.SECONDS.toMinutes(seconds).toString())
            }
        }
    }

    /**
     * Bottom offset for views kept above the bottom bar: the bar's height, plus the banner's
     * height when the banner is up or a popup is requested. toInt truncates the sum to whole
     * pixels.
     */
    fun getBannerOffset(popup: Boolean): Int {
        val offset = resources.getDimension(R.dimen.bottom_nav_view_height)
        val bannerVisible = alertBannerVisible.value!!
        return (if (bannerVisible || popup) offset + resources.getDimension(R.dimen.alert_banner_height) else offset).toInt()
    }

    fun hideAlertBanner() {
        // Posted, so alertBannerVisible still reads true until the main thread delivers the
        // change.
        alertBannerVisible.postValue(false)
        // Disposes and forgets the running banner timer.
        val timer = bannerTimer
        if (timer != null) {
            timer.dispose()
            bannerTimer = null
        }
        // Slides the banner down by its own height and fades it over 500 ms. It becomes GONE only
        // when the animation ends.
        with(binding.alertBanner) {
            clearAnimation()
            animate()
                .alpha(0f)
                .translationY(height.toFloat())
                .setDuration(500L)
                .setInterpolator(AccelerateInterpolator())
                .setListener(SimpleAnimatorListener(onEnd = { visibility = View.GONE }))
                .start()
        }
    }

    /**
     * Removes the container's views as well as hiding it, so showTooltipView starts from an empty
     * container.
     */
    fun clearTooltipContainer() {
        binding.tooltipContainer.removeAllViews()
        binding.tooltipContainer.visibility = View.GONE
    }

    fun hideOnboardingTooltip() {
        binding.onboardingTooltipContainer.visibility = View.GONE
    }

    /**
     * Clears the tooltip container, then fades the popup box and triangle upward by half the
     * banner height over 300 ms, hiding each at the end. The popup root fades out and ends with an
     * action holding this activity.
     */
    fun hideAlertBannerPopup() {
        clearTooltipContainer()
        for (view in arrayOf<View>(binding.alertBannerPopup.svPopupBox, binding.alertBannerPopup.ivTriangle)) {
            with(view) {
                clearAnimation()
                animate()
                    .alpha(0f)
                    .translationY(-binding.alertBanner.height / 2F)
                    .setDuration(300L)
                    .setInterpolator(AccelerateInterpolator())
                    .setListener(SimpleAnimatorListener(onEnd = { view.visibility = View.GONE }))
                    .start()
            }
        }

        with(binding.alertBannerPopup.root) {
            clearAnimation()
            animate()
                .alpha(0f)
                .setDuration(300L)
                .setInterpolator(AccelerateInterpolator())
                .setListener(SimpleAnimatorListener(endAction = PopupHiddenAction(0, this@MainActivity)))
                .start()
        }
    }

    /**
     * Maps a destination to a new tab fragment and bar item by its ordinal, shows it and returns
     * it. First, a placeholder location name is replaced by Your location when the view model has
     * a current location.
     */
    fun navigateTo(destination: HomeScreenNavigationBuilder.Destination): MainTabFragment {
        if (AppSettings.selectedLocationName() == "No selected location"
            && viewModel.hasCurrentLocation()) {
            AppSettings.setSelectedLocationName("Your location")
        }
        val newFragment: MainTabFragment
        var tabId = R.id.item_discover

        // Branches on the destination's position in HomeScreenNavigationBuilder.Destination.
        when (destination.ordinal) {
            // Ordinal 0 builds my store from the user's store URL; ordinal 1 builds discover.
            0 -> {
                newFragment = FragmentMyStore.newInstance(viewModel.userRepository.userData().myStoreUrl)
                tabId = R.id.item_my_store
            }
            1 -> {
                newFragment = FragmentDiscover()
            }
            // Ordinals 2 to 4 all open browse: 3 at page 0, 4 at page 1, and 2 at the stored start
            // page.
            2, 3, 4 -> {
                val ordinal = destination.ordinal
                val startPage = if (ordinal != 3) {
                    if (ordinal != 4) AppSettings.browseStartPage() else 1
                } else {
                    0
                }
                val browse = FragmentBrowse()
                val args = Bundle()
                args.putInt("STARTPAGE", startPage)
                browse.arguments = args
                tabId = R.id.item_browse
                newFragment = browse
            }
            5 -> {
                newFragment = FragmentFavorites()
                tabId = R.id.item_favourites
            }
            6 -> {
                newFragment = FragmentMore()
                tabId = R.id.item_more
            }
            // Ordinal 8 opens the manufacturer tab. Ordinal 7 and any other ordinal fall to the
            // home tab chosen by business mode.
            8 -> {
                newFragment = FragmentManufacturer()
                tabId = R.id.item_manufacturer
            }
            else -> {
                if (AppSettings.settings.getBoolean("isBusinessMode", UserDataManager.currentUser().isBusiness)) {
                    newFragment = FragmentMyStore.newInstance(viewModel.userRepository.userData().myStoreUrl)
                    tabId = R.id.item_my_store
                } else {
                    newFragment = FragmentDiscover()
                }
            }
        }

        // tabId stays on discover unless a branch changed it.
        showFragment(newFragment, tabId)
        return newFragment
    }

    /**
     * Puts a tab fragment into the content frame and checks its bar item. Leaving the manufacturer
     * tab for discover, browse, favorites or more first calls its onTabLeft(true). When the
     * current tab is my store, the new fragment is added on top so my store stays for reuse;
     * otherwise it replaces the frame's content. The fragment's destination name is its tag, and
     * Navigator.defaultTab is updated before the commit.
     */
    fun showFragment(fragment: MainTabFragment, tabId: Int) {
        val navigator = navigator
        if (Navigator.defaultTab == HomeScreenNavigationBuilder.Destination.MANUFACTURER
            && (fragment.destination() == HomeScreenNavigationBuilder.Destination.DISCOVER
                    || fragment.destination() == HomeScreenNavigationBuilder.Destination.BROWSE
                    || fragment.destination() == HomeScreenNavigationBuilder.Destination.FAVORITES
                    || fragment.destination() == HomeScreenNavigationBuilder.Destination.MORE)
            && navigator.currentFragment is FragmentManufacturer) {
            (navigator.currentFragment as FragmentManufacturer).onTabLeft(true)
        }
        val transaction = navigator.activity.supportFragmentManager.beginTransaction()
        if (Navigator.defaultTab == HomeScreenNavigationBuilder.Destination.MY_STORE) {
            transaction.add(R.id.content_frame, fragment, fragment.destination().name)
        } else {
            transaction.replace(R.id.content_frame, fragment, fragment.destination().name)
        }
        Navigator.defaultTab = fragment.destination()
        transaction.commit()
        // After the transaction commits, the action receives the navigator and the fragment.
        transaction.runOnCommit(DeferredAction(navigator, 3, fragment))

        // Checking the item directly does not fire the selection listener, so this does not loop
        // back into onNavigationItemSelected.
        val campaignChoiceBarItem = binding.bottomNavigationBar.menu.findItem(tabId)
        campaignChoiceBarItem?.isChecked = true
    }

    /**
     * Uses the dotted icon while manufacturer supply is available.
     */
    fun updateManufacturerIcon() {
        val deliveryTab = binding.bottomNavigationBar.menu.findItem(R.id.item_manufacturer)
        deliveryTab.icon = ResourcesCompat.getDrawable(
            resources,
            if (viewModel.userRepository.userData().isManufacturerSupplyAvailable) R.drawable.ic_delivery_dot else R.drawable.ic_delivery,
            null
        )
    }

    /**
     * Builds a confirmation dialog with a not-now negative button and a close button. The action
     * runs only through the positive button's listener.
     */
    fun showConfirmationDialog(title: Int, message: Int, positiveButtonTitle: Int,
                               action: () -> Unit
    ) {
        val dialog = ConfirmDialogBuilder(this)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setPositiveButton(positiveButtonTitle)
        dialog.setPositiveListener(DialogActionListener(action))
        dialog.setNegativeButton(R.string.collection_changed_secondary_action_not_now)
        dialog.isCancelable = true
        dialog.showCloseButton = true
        dialog.show()
    }

    /**
     * Prepares and schedules the alert banner. It marks the banner visible, stops any running
     * banner timer, and sets the title, logo and tap listener. The first banner waits one second
     * and, when animated, starts offset by the banner's height; later banners run at once. The
     * popup is staged only when animations are allowed, an animation or popup is requested and no
     * tooltip container is up. The scheduled runnable then does the showing.
     */
    fun showAlertBanner(titleRes: Int,
                        shouldAnimate: Boolean,
                        showPopup: Boolean,
                        isMultiple: Boolean,
                        logoUrl: String?,
                        isCharity: Boolean,
                        listener: (View) -> Unit
    ) {
        alertBannerVisible.postValue(true)
        // Disposing here lets callers store their new timer right after this call.
        val timer = bannerTimer
        if (timer != null) {
            timer.dispose()
            bannerTimer = null
        }
        binding.alertBanner.setSafeOnClickListener(listener)
        with(binding.alertBanner.bannerBinding) {
            timerLayout.visibility = View.GONE
            tvTitle.visibility = View.VISIBLE
            tvTitle.setText(titleRes)
        }
        UiUtils.loadImage(logoUrl, binding.alertBanner.bannerBinding.ivStoreLogo)
        val delay: Int
        if (firstBannerPending) {
            firstBannerPending = false
            val verticalTranslation = resources.getDimension(R.dimen.alert_banner_height)
            // Without animation, the banner is just made opaque where it is.
            if (shouldAnimate) {
                binding.alertBanner.translationY = verticalTranslation
            } else {
                binding.alertBanner.alpha = 1f
            }
            delay = 1000
        } else {
            delay = 0
        }
        with(binding) {
            // Only stages the popup: its root stays transparent here, with its box and triangle
            // raised 32dp.
            if (!UiUtils.shouldSkipAnimations(this@MainActivity) && (shouldAnimate || showPopup)
                && tooltipContainer.visibility != View.VISIBLE) {
                val popupDistance = (-UiUtils.dpToPx(32)).toFloat()
                alertBannerPopup.run {
                    svPopupBox.translationY = popupDistance
                    ivTriangle.translationY = popupDistance

                    // The illustration, divider and icon appear only in what's-next mode, not in
                    // order popup mode.
                    val extrasVisibility = if (showPopup) View.GONE else View.VISIBLE
                    ivIllustration.visibility = extrasVisibility
                    divider.visibility = extrasVisibility
                    ivIcon.visibility = extrasVisibility

                    if (showPopup) {
                        tvTitle.setText(if (isMultiple) R.string.banner_popup_alt_title_plural else R.string.banner_popup_alt_title)
                        tvDescription.setText(if (isMultiple) R.string.banner_popup_alt_description_plural else R.string.banner_popup_alt_description)
                    } else {
                        tvTitle.setText(R.string.banner_whats_next)
                        tvDescription.setText(R.string.banner_magic_bag_explanation)
                        // Charity orders hide the icon and description in what's-next mode.
                        ivIcon.setVisible(!isCharity)
                        tvDescription.setVisible(!isCharity)
                    }
                    tvDescription.gravity = if (showPopup) Gravity.CENTER else Gravity.START

                    root.alpha = 0f
                    root.visibility = View.VISIBLE
                    svPopupBox.visibility = View.VISIBLE
                    ivTriangle.visibility = View.VISIBLE
                }
            }
        }
        // Runs on the main thread after the delay chosen above.
        AndroidSchedulers.mainThread().scheduleDirect(
            BannerShowRunnable(this, shouldAnimate, showPopup),
            delay.toLong(),
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Waits for the first insets emission so the snackbar's bottom margin clears the navigation
     * bar, the bottom bar and any banner.
     */
    fun showUpdateSnackbar() {
        val actionText = getString(R.string.in_app_update_download_complete_action).uppercase(Locale.ROOT)
        val insetsOnce = FirstEmissionObservable(insetsObservable())
        val observer = ConsumerObserver<WindowInsetsTracker.Margins> { insets ->
            val anchor: View = binding.bottomNavigationBar
            val snackbar = Snackbar.make(
                anchor,
                anchor.resources.getText(R.string.in_app_update_download_complete_snackbar),
                Snackbar.LENGTH_INDEFINITE
            )
            // Indefinite length keeps the snackbar up until it is dismissed, for example through
            // its action.
            snackbar.setAction(actionText, MainDismissClickListener(this, 1))
            val snackbarView = snackbar.view as ViewGroup
            (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView
                .setTextColor(ContextCompat.getColor(this, R.color.neutral_10))
            val marginLayoutParams = snackbarView.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are in pixels: 24 on each side, and at the bottom 24 plus
            // getBannerOffset(false) plus the inset. For example, an offset of 168 and an inset of
            // 48 give a bottom margin of 240.
            marginLayoutParams.setMargins(24, 24, 24, getBannerOffset(false) + 24 + insets.bottom)
            snackbarView.layoutParams = marginLayoutParams
            snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_bg)
            snackbar.show()
        }
        insetsOnce.subscribe(observer)
        addDisposable(observer)
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** The system bar insets, the latest replayed to each new subscriber. */
    fun insetsObservable(): Observable<WindowInsetsTracker.Margins> = marginEmitter

    /** Keeps [top] below the status bar and [bottom]'s content above the navigation bar. */
    fun applyWindowInsets(top: View, bottom: View) {
        // The original bottom padding is captured once, so each inset update sets the padding to
        // base plus inset rather than adding up. For example, a base of 8 px and an inset of 48 px
        // give 56 px on every emission.
        val bottomPadding = bottom.paddingBottom
        addDisposable(insetsObservable().subscribe { margins ->
            top.layoutParams = top.layoutParams.apply { height = margins.top }
            bottom.setPadding(bottom.paddingLeft, bottom.paddingTop, bottom.paddingRight, bottomPadding + margins.bottom)
        })
    }

    companion object {
        /**
         * Companion fields are shared by every MainActivity instance. favoriteChanged is raised
         * when a returning screen reports changed favorites or a refresh.
         */
        @JvmField
        var favoriteChanged = false

        /**
         * Chooses between the plain user-data refresh and the one-time full refresh in onResume.
         * It is cleared after that full refresh.
         */
        @JvmField
        var firstResume = false
    }

    /**
     * The kinds of timed tooltip that showTooltip shows. Each has its own text and styling, and
     * its own record of having been shown.
     */
    enum class TooltipType {
        FavoriteForSaleTolltip,
        NewDeliveryItemsForSale
    }
}
