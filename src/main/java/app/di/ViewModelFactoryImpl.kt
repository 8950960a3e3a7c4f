/*
 * Maps view-model class names to providers that build those view models on demand, wiring each one
 * with dependencies taken from the application component and a shared SavedStateHandle.
 * Construction creates 42 SwitchingProvider instances, each tagged with an index from 0 to 41.
 * viewModelKeys pairs each provider with a fully qualified class name, and SwitchingProvider.get()
 * switches on the index to call the matching constructor. The index passed in init, the key string
 * in viewModelKeys and the branch in get() must stay in step, or a lookup yields the wrong view
 * model or an AssertionError. Nothing here caches a built view model, so every get() call
 * constructs a new one.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.util.LinkedHashMap

import app.repository.LocationRepository

import app.order.StoreLocationCache

import app.auth.Analytics
import app.auth.PaymentHelper
import app.auth.getCountryIso

import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.donations.DonationViewModel
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkViewModel
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.optin.OptInViewModel
import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
import com.app.tgtg.activities.main.fragments.mystore.viewmodel.MyStoreViewModel
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.activities.postpurchase.notification.SolleTiaViewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import com.app.tgtg.activities.alrivel.AlriVelViewModel
import com.app.tgtg.activities.storeview.StoreViewModel
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.VoucherClaimedViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock.UnlockHiddenStoreViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsViewModel
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexViewModel
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew
import com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel

import androidx.work.WorkManager as WorkScheduler

import impressions.ImpressionHelper
import java.util.Collections
import java.util.UUID

import config.AppConfig

import charity.CharityDocumentsProvider
import help.HelpTopicFactory
import javax.inject.Provider as InstanceProvider
import app.network.NetworkProviders as NetworkModuleProvides
import payment.PaymentRepository
import app.settings.SettingsProviders as ProfileModuleProvides

/**
 * appComponent supplies every repository, service, module and context used in
 * SwitchingProvider.get(). savedStateHandle is the one handle passed unchanged to every view model
 * built here whose constructor takes one, so all such view models from one factory read and write
 * the same saved state.
 */
class ViewModelFactoryImpl(
    val appComponent: AppComponent,
    activityRetainedCImpl: ActivityRetainedCImpl,
    val savedStateHandle: SavedStateHandle
) : ViewModelComponentBase() {
    /**
     * Each of the 42 provider fields is assigned exactly once in init and later read by
     * viewModelKeys. A provider builds nothing until its get() is called, and the index it
     * received in init alone decides which constructor runs, not the field's name.
     */
    var addVoucherViewModelProvider: SwitchingProvider<ViewModel>

    var autoRefundViewModelProvider: SwitchingProvider<ViewModel>

    var browseBucketViewModelProvider: SwitchingProvider<ViewModel>

    var charityDocumentsViewModelProvider: SwitchingProvider<ViewModel>

    var dranoNiaViewModelProvider: SwitchingProvider<ViewModel>

    var contactUsViewModelProvider: SwitchingProvider<ViewModel>

    var discoverViewModelProvider: SwitchingProvider<ViewModel>

    var donationViewModelProvider: SwitchingProvider<ViewModel>

    var editDataViewModelProvider: SwitchingProvider<ViewModel>

    var embeddedCheckoutViewModelProvider: SwitchingProvider<ViewModel>

    var filtersViewModelProvider: SwitchingProvider<ViewModel>

    var fragmentFavoritesViewModelProvider: SwitchingProvider<ViewModel>

    var fragmentManufacturerViewModelProvider: SwitchingProvider<ViewModel>

    var fragmentMoreViewModelProvider: SwitchingProvider<ViewModel>

    var helpCenterViewModelProvider: SwitchingProvider<ViewModel>

    var solbeNiaViewModelProvider: SwitchingProvider<ViewModel>

    /**
     * Created with index 16, so get() on this provider builds HowDoesItWorkViewModel, and
     * viewModelKeys registers it under that class's qualified name.
     */
    var ixneLorViewModelProvider: SwitchingProvider<ViewModel>

    var inviteFriendsViewModelProvider: SwitchingProvider<ViewModel>

    var itemViewViewModelProvider: SwitchingProvider<ViewModel>

    var locationPickerViewModelProvider: SwitchingProvider<ViewModel>

    var loginViewModelProvider: SwitchingProvider<ViewModel>

    var mainActivityViewModelProvider: SwitchingProvider<ViewModel>

    var manufactureAddressFragmentViewModelProvider: SwitchingProvider<ViewModel>

    var telvaRexViewModelProvider: SwitchingProvider<ViewModel>

    var myStoreViewModelProvider: SwitchingProvider<ViewModel>

    var solleTiaViewModelProvider: SwitchingProvider<ViewModel>

    var notificationSettingsViewModelProvider: SwitchingProvider<ViewModel>

    var optInViewModelProvider: SwitchingProvider<ViewModel>

    var orderListViewModelNewProvider: SwitchingProvider<ViewModel>

    var orderViewModelProvider: SwitchingProvider<ViewModel>

    var paymentDetailViewModelProvider: SwitchingProvider<ViewModel>

    var paymentViewModelProvider: SwitchingProvider<ViewModel>

    var alviZaViewModelProvider: SwitchingProvider<ViewModel>

    var profileViewModelProvider: SwitchingProvider<ViewModel>

    var purchaseSuccessViewModelProvider: SwitchingProvider<ViewModel>

    var searchViewModelProvider: SwitchingProvider<ViewModel>

    var alriVelViewModelProvider: SwitchingProvider<ViewModel>

    var storeViewModelProvider: SwitchingProvider<ViewModel>

    var trackingConsentViewModelProvider: SwitchingProvider<ViewModel>

    var unlockHiddenStoreViewModelProvider: SwitchingProvider<ViewModel>

    var voucherClaimedViewModelProvider: SwitchingProvider<ViewModel>

    var voucherDetailViewModelProvider: SwitchingProvider<ViewModel>

    /**
     * Runs during construction, so every provider field holds a value before viewModelKeys or any
     * caller can read it. Each provider receives this.appComponent and this factory; the factory
     * reference is what lets get() reach savedStateHandle later. The third argument is the branch
     * number used in SwitchingProvider.get(): for example, the 0 given here leads to the 0 branch,
     * which builds AddVoucherViewModel from the saved state, the voucher repository and the core
     * service.
     */
    init {
        this.addVoucherViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            0
        )
        this.autoRefundViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            1
        )
        this.browseBucketViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            2
        )
        this.charityDocumentsViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            3
        )
        this.dranoNiaViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            4
        )
        this.contactUsViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            5
        )
        this.discoverViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            6
        )
        this.donationViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            7
        )
        this.editDataViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            8
        )
        this.embeddedCheckoutViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            9
        )
        this.filtersViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            10
        )
        this.fragmentFavoritesViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            11
        )
        this.fragmentManufacturerViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            12
        )
        this.fragmentMoreViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            13
        )
        this.helpCenterViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            14
        )
        this.solbeNiaViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            15
        )
        this.ixneLorViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            16
        )
        this.inviteFriendsViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            17
        )
        this.itemViewViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            18
        )
        this.locationPickerViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            19
        )
        this.loginViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            20
        )
        this.mainActivityViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            21
        )
        this.manufactureAddressFragmentViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            22
        )
        this.telvaRexViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            23
        )
        this.myStoreViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            24
        )
        this.solleTiaViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            25
        )
        this.notificationSettingsViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            26
        )
        this.optInViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            27
        )
        this.orderListViewModelNewProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            28
        )
        this.orderViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            29
        )
        this.paymentDetailViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            30
        )
        this.paymentViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            31
        )
        this.alviZaViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            32
        )
        this.profileViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            33
        )
        this.purchaseSuccessViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            34
        )
        this.searchViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            35
        )
        this.alriVelViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            36
        )
        this.storeViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            37
        )
        this.trackingConsentViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            38
        )
        this.unlockHiddenStoreViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            39
        )
        this.voucherClaimedViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            40
        )
        // 41 is the highest index. get() has one branch for each number from 0 through 41 and
        // throws AssertionError for any other value, so adding a view model needs a new field, a
        // new index here, a matching branch in get() and a new key in viewModelKeys.
        this.voucherDetailViewModelProvider = SwitchingProvider<ViewModel>(
            this.appComponent,
            this,
            41
        )
    }

    /**
     * The getter builds a fresh map on every access rather than storing one, so callers that read
     * it twice get two distinct but equal maps. The values are the provider objects themselves,
     * not view models; a caller looks up a class name and then calls get() on the returned
     * provider to build the instance.
     */
    override val viewModelKeys: Map<String, InstanceProvider<ViewModel>>
        get() {
            // Initial capacity 42 with the default load factor of 0.75 is rounded up to a table of
            // 64 buckets with a resize threshold of 48, so all 42 entries fit without rehashing.
            // LinkedHashMap also keeps insertion order, so iteration follows the order of the put
            // calls below.
            val mapBuilderOf = LinkedHashMap<String, InstanceProvider<ViewModel>>(42)
            val map = mapBuilderOf
            // Keys are fully qualified class names written as plain strings, so a lookup only
            // succeeds when the caller's string matches character for character. put replaces any
            // earlier value for the same key, so a repeated key would leave only the provider from
            // the later put in the map.
            map.put(
                "com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel",
                this.addVoucherViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel",
                this.autoRefundViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel",
                this.browseBucketViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.charity.CharityDocumentsViewModel",
                this.charityDocumentsViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel",
                this.dranoNiaViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel",
                this.contactUsViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabdiscover.DiscoverViewModel",
                this.discoverViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.donations.DonationViewModel",
                this.donationViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel",
                this.editDataViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel",
                this.embeddedCheckoutViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.filter.FiltersViewModel",
                this.filtersViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel",
                this.fragmentFavoritesViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel",
                this.fragmentManufacturerViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel",
                this.fragmentMoreViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.helpdesk.HelpCenterViewModel",
                this.helpCenterViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaViewModel",
                this.solbeNiaViewModelProvider
            )
            // The key string, not the provider field's name, decides which class a lookup finds;
            // this key returns the provider built with index 16.
            map.put(
                "com.app.tgtg.activities.howdoesitwork.HowDoesItWorkViewModel",
                this.ixneLorViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsViewModel",
                this.inviteFriendsViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.itemview.ItemViewViewModel",
                this.itemViewViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.locationpicker.LocationPickerViewModel",
                this.locationPickerViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.login.LoginViewModel",
                this.loginViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.main.MainActivityViewModel",
                this.mainActivityViewModelProvider
            )
            map.put(
                "com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel",
                this.manufactureAddressFragmentViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexViewModel",
                this.telvaRexViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.main.fragments.mystore.viewmodel.MyStoreViewModel",
                this.myStoreViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.postpurchase.notification.SolleTiaViewModel",
                this.solleTiaViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel",
                this.notificationSettingsViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.login.optin.OptInViewModel",
                this.optInViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew",
                this.orderListViewModelNewProvider
            )
            map.put(
                "com.app.tgtg.activities.orderview.OrderViewModel",
                this.orderViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel",
                this.paymentDetailViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel",
                this.paymentViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaViewModel",
                this.alviZaViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel",
                this.profileViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel",
                this.purchaseSuccessViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel",
                this.searchViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.alrivel.AlriVelViewModel",
                this.alriVelViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.storeview.StoreViewModel",
                this.storeViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel",
                this.trackingConsentViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock.UnlockHiddenStoreViewModel",
                this.unlockHiddenStoreViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.VoucherClaimedViewModel",
                this.voucherClaimedViewModelProvider
            )
            map.put(
                "com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel",
                this.voucherDetailViewModelProvider
            )
            // After 42 puts the map is never empty, so the unmodifiable wrapper is what is
            // returned. That wrapper is a read-only view over the LinkedHashMap: callers cannot
            // add or remove entries, and any attempt to do so throws
            // UnsupportedOperationException.
            @Suppress("UNCHECKED_CAST")
            return if (map.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(map) as Map<String, InstanceProvider<ViewModel>>
        }

    /**
     * Implements javax.inject.Provider with one class for all 42 view models, choosing the
     * constructor by index. appComponent and viewModelFactory.appComponent are the same object,
     * since init passes the factory's own appComponent; some branches read one and some the other.
     * T is ViewModel for every instance created in init, so the unchecked casts in get() always
     * match.
     */
    class SwitchingProvider<T>(
        val appComponent: AppComponent,
        val viewModelFactory: ViewModelFactoryImpl,
        val index: Int
    ) : InstanceProvider<T> {
        /**
         * Each call evaluates only the branch for this provider's index and returns a newly
         * constructed view model. Dependencies are fetched at that moment, through appComponent
         * providers, static NetworkProviders and AppComponent helper calls, or fresh constructors.
         * Whether two calls share a repository instance depends on how those providers behave.
         */
        public override fun get(): T {
            return when (this.index) {
                // Receives the shared saved state, the voucher repository and the core service
                // built from the network module.
                0 -> AddVoucherViewModel(
                    this.viewModelFactory.savedStateHandle,
                    this.appComponent.voucherRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                // The contact-us repository comes from the same provider that ContactUsViewModel
                // at index 5 also uses.
                1 -> AutoRefundViewModel(
                    this.viewModelFactory.savedStateHandle,
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    this.appComponent.contactUsRepositoryProvider.get()
                ) as T
                // Here savedStateHandle is the last constructor argument rather than the first, so
                // argument order must follow each constructor, not a common pattern.
                2 -> BrowseBucketViewModel(
                    this.appComponent.itemRepositoryProvider.get(),
                    this.appComponent.eventRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    this.viewModelFactory.savedStateHandle
                ) as T
                // A new CharityDocumentsProvider is built for each view model from the application
                // module's context.
                3 -> CharityDocumentsViewModel(
                    this.viewModelFactory.savedStateHandle,
                    CharityDocumentsProvider(this.viewModelFactory.appComponent.appModule.context)
                ) as T
                4 -> DranoNiaViewModel(
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                // The order repository is obtained through the static
                // AppComponent.proxyProvideOrderRepository call rather than a provider field, as
                // in branches 21, 28 and 29.
                5 -> ContactUsViewModel(
                    this.viewModelFactory.savedStateHandle,
                    AppComponent.proxyProvideOrderRepository(this.appComponent),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    this.appComponent.contactUsRepositoryProvider.get(),
                    this.appComponent.userRepositoryProvider.get()
                ) as T
                // Takes both the account service and the core service from the same network
                // module, and gets a new Analytics object created for this instance alone.
                6 -> DiscoverViewModel(
                    this.appComponent.itemRepositoryProvider.get(),
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideAccountService(this.appComponent.networkModule),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    this.appComponent.eventRepositoryProvider.get(),
                    this.appComponent.latestValueHolderProvider.get(),
                    Analytics()
                ) as T
                // Uses the remote API service directly instead of the core service.
                7 -> DonationViewModel(
                    this.appComponent.remoteApiServiceProvider.get(),
                    this.appComponent.userRepositoryProvider.get()
                ) as T
                // The edit-data service comes from SettingsProviders, imported as
                // ProfileModuleProvides, yet it is still built from appComponent.networkModule.
                8 -> EditDataViewModel(
                    this.viewModelFactory.savedStateHandle,
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    ProfileModuleProvides.provideEditDataService(this.appComponent.networkModule)
                ) as T
                // A new PaymentRepository is constructed for each EmbeddedCheckoutViewModel from
                // the cache DAO, the remote API service and the user repository. Branch 31 builds
                // its own separate PaymentRepository, so these two view models never share one
                // through this code.
                9 -> EmbeddedCheckoutViewModel(
                    this.viewModelFactory.savedStateHandle,
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    PaymentRepository(
                        AppComponent.provideCacheDao(this.viewModelFactory.appComponent),
                        this.viewModelFactory.appComponent.remoteApiServiceProvider.get(),
                        this.viewModelFactory.appComponent.userRepositoryProvider.get()
                    )
                ) as T
                // Needs only the latest-value holder and the core service.
                10 -> FiltersViewModel(
                    this.appComponent.latestValueHolderProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                11 -> FragmentFavoritesViewModel(
                    this.appComponent.itemRepositoryProvider.get(),
                    this.appComponent.eventRepositoryProvider.get(),
                    this.appComponent.remoteApiServiceProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                // Takes six dependencies, including the auth store and the remote API service.
                12 -> FragmentManufacturerViewModel(
                    this.appComponent.itemRepositoryProvider.get(),
                    this.appComponent.userRepositoryProvider.get(),
                    this.appComponent.authStoreProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    this.appComponent.eventRepositoryProvider.get(),
                    this.appComponent.remoteApiServiceProvider.get()
                ) as T
                13 -> FragmentMoreViewModel(
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    Analytics()
                ) as T
                // The user repository is requested twice, once for the view model and once for the
                // new HelpTopicFactory. Whether both calls return the same object depends on
                // userRepositoryProvider.
                14 -> HelpCenterViewModel(
                    this.viewModelFactory.savedStateHandle,
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    HelpTopicFactory(this.viewModelFactory.appComponent.userRepositoryProvider.get())
                ) as T
                15 -> SolbeNiaViewModel(
                    this.appComponent.itemRepositoryProvider.get(),
                    NetworkModuleProvides.provideAccountService(this.appComponent.networkModule)
                ) as T
                // Built without the saved state or any network service, only the auth store and
                // user repository.
                16 -> HowDoesItWorkViewModel(
                    this.appComponent.authStoreProvider.get(),
                    this.appComponent.userRepositoryProvider.get()
                ) as T
                17 -> InviteFriendsViewModel(
                    this.viewModelFactory.savedStateHandle,
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                // The widest constructor here after MainActivityViewModel. It gets eight
                // arguments, with savedStateHandle in fourth position and a new ImpressionHelper
                // created per instance.
                18 -> ItemViewViewModel(
                    this.appComponent.itemRepositoryProvider.get(),
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    this.viewModelFactory.savedStateHandle,
                    this.appComponent.authStoreProvider.get(),
                    this.appComponent.eventRepositoryProvider.get(),
                    ImpressionHelper(),
                    this.appComponent.latestValueHolderProvider.get()
                ) as T
                // A fresh LocationRepository wraps the remote API service on each call. The
                // store-location cache is always the shared StoreLocationCache.EMPTY value, never
                // one carried over from an earlier view model.
                19 -> LocationPickerViewModel(
                    LocationRepository(this.viewModelFactory.appComponent.remoteApiServiceProvider.get()),
                    this.appComponent.userRepositoryProvider.get(),
                    this.appComponent.authStoreProvider.get(),
                    StoreLocationCache.EMPTY,
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                // The androidx WorkManager instance, imported as WorkScheduler, is fetched from
                // the application context at the moment the view model is built.
                20 -> LoginViewModel(
                    this.appComponent.authStoreProvider.get(),
                    this.appComponent.authRepositoryProvider.get(),
                    this.appComponent.userRepositoryProvider.get(),
                    this.appComponent.serviceBundleProvider.get(),
                    this.appComponent.eventRepositoryProvider.get(),
                    WorkScheduler.getInstance(this.appComponent.appModule.context),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                // Takes nine dependencies, the most of any branch: the notification manager and
                // the order repository come from static AppComponent calls, and a new Analytics
                // object is created for it.
                21 -> MainActivityViewModel(
                    this.appComponent.serviceBundleProvider.get(),
                    this.appComponent.userRepositoryProvider.get(),
                    this.appComponent.voucherRepositoryProvider.get(),
                    this.appComponent.authStoreProvider.get(),
                    AppComponent.proxyProvideOrderRepository(this.appComponent),
                    AppComponent.proxyProvideNotificationManager(this.appComponent),
                    Analytics(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    this.appComponent.latestValueHolderProvider.get()
                ) as T
                22 -> ManufactureAddressFragmentViewModel(
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                23 -> TelvaRexViewModel(
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                // The only branch whose constructor needs a single core service and nothing else.
                24 -> MyStoreViewModel(NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)) as T
                25 -> SolleTiaViewModel(this.appComponent.userRepositoryProvider.get()) as T
                // savedStateHandle is passed last, after a new Analytics instance.
                26 -> NotificationSettingsViewModel(
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    Analytics(),
                    this.viewModelFactory.savedStateHandle
                ) as T
                // The notification manager comes from
                // AppComponent.proxyProvideNotificationManager, the same call that
                // MainActivityViewModel in branch 21 uses.
                27 -> OptInViewModel(
                    this.appComponent.authStoreProvider.get(),
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    AppComponent.proxyProvideNotificationManager(this.appComponent)
                ) as T
                28 -> OrderListViewModelNew(
                    AppComponent.proxyProvideOrderRepository(this.appComponent),
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                29 -> OrderViewModel(
                    this.viewModelFactory.savedStateHandle,
                    AppComponent.proxyProvideOrderRepository(this.appComponent),
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    this.appComponent.remoteApiServiceProvider.get()
                ) as T
                // The constructor receives only the voucher repository; mPaymentMethodsRepository
                // is assigned inside also, after the constructor has returned. Code that runs
                // inside PaymentDetailViewModel's constructor or init blocks therefore cannot yet
                // see this value. The cast applies to the result of also, which is the same
                // object.
                30 -> PaymentDetailViewModel(this.appComponent.voucherRepositoryProvider.get()).also {
                    it.mPaymentMethodsRepository = AppComponent.provideCacheDao(this.viewModelFactory.appComponent)
                } as T
                // The device id is computed from the application context on every creation, and a
                // separate PaymentRepository and a new PaymentHelper are built just for this view
                // model.
                31 -> PaymentViewModel(
                    PaymentViewModel.deviceIdOf(this.appComponent.appModule.context),
                    this.viewModelFactory.savedStateHandle,
                    PaymentRepository(
                        AppComponent.provideCacheDao(this.viewModelFactory.appComponent),
                        this.viewModelFactory.appComponent.remoteApiServiceProvider.get(),
                        this.viewModelFactory.appComponent.userRepositoryProvider.get()
                    ),
                    PaymentHelper(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                32 -> AlviZaViewModel(
                    this.viewModelFactory.savedStateHandle,
                    this.appComponent.userRepositoryProvider.get()
                ) as T
                // Uses the account service rather than the core service.
                33 -> ProfileViewModel(
                    NetworkModuleProvides.provideAccountService(this.appComponent.networkModule),
                    this.appComponent.userRepositoryProvider.get()
                ) as T
                34 -> PurchaseSuccessViewModel(
                    this.viewModelFactory.savedStateHandle,
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                // savedStateHandle is not passed to this view model.
                35 -> SearchViewModel(
                    this.appComponent.itemRepositoryProvider.get(),
                    this.appComponent.userRepositoryProvider.get(),
                    this.appComponent.eventRepositoryProvider.get(),
                    this.appComponent.latestValueHolderProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                36 -> AlriVelViewModel(
                    this.appComponent.serviceBundleProvider.get(),
                    this.appComponent.userRepositoryProvider.get()
                ) as T
                // savedStateHandle is the final argument, after the auth store.
                37 -> StoreViewModel(
                    this.appComponent.userRepositoryProvider.get(),
                    this.appComponent.storeRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule),
                    this.appComponent.authStoreProvider.get(),
                    this.viewModelFactory.savedStateHandle
                ) as T
                // The block form lets the id lookup run before construction, and the block's last
                // expression is the value returned by get().
                38 -> {
                    // Reuse the stored consent screen id, creating and saving one on first use
                    var consentScreenUUID = AppConfig.appsettings.getString("consentScreenUUID", null)
                    if (consentScreenUUID == null) {
                        consentScreenUUID = UUID.randomUUID().toString()
                        AppConfig.putString(AppConfig.appsettings, "consentScreenUUID", consentScreenUUID)
                    }
                    // The stored or newly generated id is passed as the last argument, so every
                    // TrackingConsentViewModel after the first reuses the same id. The value from
                    // getCountryIso for the application context is read again on each creation.
                    TrackingConsentViewModel(
                        this.viewModelFactory.savedStateHandle,
                        this.appComponent.userRepositoryProvider.get(),
                        getCountryIso(this.appComponent.appModule.context),
                        consentScreenUUID
                    ) as T
                }
                39 -> UnlockHiddenStoreViewModel(
                    this.appComponent.itemRepositoryProvider.get(),
                    this.appComponent.userRepositoryProvider.get()
                ) as T
                40 -> VoucherClaimedViewModel(
                    this.viewModelFactory.savedStateHandle,
                    this.appComponent.userRepositoryProvider.get(),
                    NetworkModuleProvides.provideCoreService(this.appComponent.networkModule)
                ) as T
                // The final index; any index outside 0 through 41 falls through to the else branch
                // below and throws AssertionError carrying that number.
                41 -> VoucherDetailViewModel(
                    this.viewModelFactory.savedStateHandle,
                    this.appComponent.voucherRepositoryProvider.get()
                ) as T
                else -> throw AssertionError(this.index)
            }
        }
    }
}
