/*
 * Activity-level dependency component. Each inject method that takes a screen fills that screen's
 * fields from the singleton component's network module or provider fields; the parameterless
 * inject methods have nothing to set. It keeps the singleton and activity-retained components it
 * was built with, and hands both, plus itself, to the builders of fragment and view components, so
 * every child can reach each enclosing scope. getHiltInternalFactoryFactory pairs a set of view
 * model class names with a new ViewModelFactory. Instances come from ComponentHolder.build().
 */
package app.di;

import help.HelpTopicFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import app.network.NetworkProviders;
import app.settings.SettingsProviders;

import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.login.LoginActivity;
import com.app.tgtg.activities.login.SplashActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ActivityCImpl extends ActivityComponentBase {
  /**
   * Singleton component, and the source of every provider the inject methods read, through its
   * network module or its provider fields.
   */
  public final AppComponent singletonCImpl;

  /**
   * Alias of this, passed to the child builders so each holds the activity component that created
   * it.
   */
  public final ActivityCImpl self = this;

  /**
   * Activity-retained component this activity component belongs to; it is passed on to fragment
   * component builders and to each new ViewModelFactory.
   */
  public final ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Both arguments are stored as given with no null check, so a null shows up only later, when an
   * inject method or a builder reads it.
   */
  public ActivityCImpl(AppComponent singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  /**
   * Parameterless injectors like this one have no fields to fill, so their bodies are empty.
   */
  @Override
  public final void injectBannerActivity() {
  }

  @Override
  public final void injectCardActivity() {
  }

  @Override
  public final ViewModelHolder viewComponentBuilder() {
    return new ViewModelHolder(singletonCImpl, activityRetainedCImpl, self);
  }

  @Override
  public final void injectSheetActivity() {
  }

  @Override
  public final void injectPanelActivity() {
  }

  @Override
  public final void injectManufacturerAboutActivity(ManufacturerAboutActivity activity) {
    activity.setTrackingManager(NetworkProviders.provideEventTrackingManager(singletonCImpl.networkModule));
  }

  @Override
  public final void injectPageActivity() {
  }

  @Override
  public final void injectTileActivity() {
  }

  @Override
  public final void injectLoginActivity(LoginActivity activity) {
    activity.eventTrackingManager = NetworkProviders.provideEventTrackingManager(singletonCImpl.networkModule);
    activity.navigator = NetworkProviders.provideUserDataManager(singletonCImpl.networkModule);
  }

  @Override
  public final void injectSplashActivity(SplashActivity activity) {
    activity.userDataManager = NetworkProviders.provideUserDataManager(singletonCImpl.networkModule);
    activity.eventTrackingManager = NetworkProviders.provideEventTrackingManager(singletonCImpl.networkModule);
    activity.appSettingsManager = SettingsProviders.provideAppSettingsManager(singletonCImpl.networkModule);
  }

  @Override
  public final void injectFlowActivity() {
  }

  @Override
  public final void injectWizardActivity() {
  }

  @Override
  public final void injectOverlayActivity() {
  }

  @Override
  public final void injectDrawerActivity() {
  }

  @Override
  public final void injectTabActivity() {
  }

  @Override
  public final void injectSectionActivity() {
  }

  @Override
  public final ViewModelCImpl fragmentComponentBuilder() {
    return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, self);
  }

  @Override
  public final void injectPopupActivity() {
  }

  @Override
  public final void injectPromptActivity() {
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The list is rebuilt on every call. Its entries are the fully qualified class names that
    // become the keys of the factory's class-keyed map.
    List<String> builder = new ArrayList<>();
    builder.add("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel");
    builder.add("com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel");
    builder.add("com.app.tgtg.activities.charity.CharityDocumentsViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel");
    builder.add("com.app.tgtg.activities.tabdiscover.DiscoverViewModel");
    builder.add("com.app.tgtg.activities.donations.DonationViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel");
    builder.add("com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel");
    builder.add("com.app.tgtg.activities.filter.FiltersViewModel");
    builder.add("com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel");
    builder.add("com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel");
    builder.add("com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel");
    builder.add("com.app.tgtg.activities.helpdesk.HelpCenterViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaViewModel");
    builder.add("com.app.tgtg.activities.howdoesitwork.HowDoesItWorkViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsViewModel");
    builder.add("com.app.tgtg.activities.itemview.ItemViewViewModel");
    builder.add("com.app.tgtg.activities.locationpicker.LocationPickerViewModel");
    builder.add("com.app.tgtg.activities.login.LoginViewModel");
    builder.add("com.app.tgtg.activities.main.MainActivityViewModel");
    builder.add("com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexViewModel");
    builder.add("com.app.tgtg.activities.main.fragments.mystore.viewmodel.MyStoreViewModel");
    builder.add("com.app.tgtg.activities.postpurchase.notification.SolleTiaViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel");
    builder.add("com.app.tgtg.activities.login.optin.OptInViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew");
    builder.add("com.app.tgtg.activities.orderview.OrderViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel");
    builder.add("com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel");
    builder.add("com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel");
    builder.add("com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel");
    builder.add("com.app.tgtg.activities.alrivel.AlriVelViewModel");
    builder.add("com.app.tgtg.activities.storeview.StoreViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock.UnlockHiddenStoreViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.VoucherClaimedViewModel");
    builder.add("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel");
    List names = builder;
    // The list collapses to a set by size: zero names give the empty set, one name gives a
    // singleton, and more go through a HashSet, which drops duplicates and does not keep the list
    // order. The names listed above number far more than one, so the HashSet branch is taken, and
    // a name added twice still yields one key.
    Set set = names.isEmpty() ? Collections.emptySet()
        : names.size() == 1 ? Collections.singleton(names.get(0)) : Collections.unmodifiableSet(new HashSet<>(names));
    // Hilt's factory reads the key set as a map keyed by class; each name maps to true.
    Map<String, Boolean> keys = new LinkedHashMap<>();
    // The LinkedHashMap keeps the set's iteration order, not the order in which the names were
    // added to the list.
    for (Object name : set) {
      keys.put((String) name, Boolean.TRUE);
    }
    // A new ViewModelFactory is created on each call. It receives the singleton and retained
    // components but not this activity component, so nothing activity-scoped is handed to the view
    // models it builds.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keys), new ViewModelFactory(singletonCImpl, activityRetainedCImpl));
  }

  @Override
  public final void injectNoticeActivity() {
  }

  @Override
  public final void injectIntroActivity() {
  }

  @Override
  public final void injectSummaryActivity() {
  }

  @Override
  public final void injectOrderActivity(OrderActivity activity) {
    // Creates a new HelpTopicFactory for each injection, built on the user repository that the
    // singleton component's provider returns at this moment.
    activity.helpDeskConstant = new HelpTopicFactory(singletonCImpl.userRepositoryProvider.get());
  }

  @Override
  public final void injectDetailsActivity() {
  }

  @Override
  public final void injectListActivity() {
  }

  @Override
  public final void injectGridActivity() {
  }

  @Override
  public final void injectFormActivity() {
  }

  @Override
  public final void injectEditorActivity() {
  }

  @Override
  public final void injectMainActivity(MainActivity activity) {
    // These are the same two managers the splash screen receives, read from the same network
    // module.
    activity.userDataManager = NetworkProviders.provideUserDataManager(singletonCImpl.networkModule);
    activity.appSettingsManager = SettingsProviders.provideAppSettingsManager(singletonCImpl.networkModule);
  }

  @Override
  public final void injectViewerActivity() {
  }

  @Override
  public final void injectSelectorActivity() {
  }

  @Override
  public final void injectChooserActivity() {
  }

  @Override
  public final void injectGalleryActivity() {
  }

  @Override
  public final void injectFeedActivity() {
  }

  @Override
  public final void injectInboxActivity() {
  }

  @Override
  public final void injectWebActivity() {
  }

  @Override
  public final void injectReviewActivity() {
  }

  @Override
  public final void injectStatusActivity() {
  }

  @Override
  public final void injectConfirmActivity() {
  }

  @Override
  public final void injectResultActivity() {
  }

  @Override
  public final void injectPreviewActivity() {
  }

  @Override
  public final void injectItemViewActivity(ItemViewActivity activity) {
    activity.trackingManager = NetworkProviders.provideEventTrackingManager(singletonCImpl.networkModule);
  }

  @Override
  public final void injectBrowseBucketActivity(BrowseBucketActivity activity) {
    // Each injection creates its own ImpressionHelper; nothing ties the helper to the singleton
    // component.
    activity.impressionHelper = new impressions.ImpressionHelper();
  }

  @Override
  public final void injectLandingActivity() {
  }

  @Override
  public final void injectLocationPickerActivity() {
  }

  /**
   * The opt-in and privacy-settings screens inject through a plain inject(); neither has fields
   * to set.
   */
  @Override
  public final void inject() {
  }

  @Override
  public final void injectProfileActivity() {
  }

  @Override
  public final void injectPaymentDetailActivity() {
  }
}
