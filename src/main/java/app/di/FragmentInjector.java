/*
 * Fragment-level component that fills the injected fields of fragments and of the location picker
 * presenter. Values come from the singleton component's network module and provider fields, or are
 * created fresh for each injection, as with the impression helpers, Analytics, TourHelper and
 * ViewExtensions. Its view model factory is taken from the enclosing activity component, so
 * fragments and their activity work from the same set of view model names. Instances come from
 * ViewModelCImpl.build().
 */
package app.di;

import app.auth.Analytics;
import app.auth.TourHelper;
import impressions.ImpressionHelper;
import app.browse.BrowseFragment;
import app.browse.multistore.BrowseListFragment;
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap;
import app.discover.item.FavoritesFragment;
import app.discover2.DiscoverFragment;
import app.discover2.SearchFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.location.picker.LocationPickerPresenter;
import manufacturers.FragmentManufacturer;
import app.more.clicks.MoreStuffFragment;
import app.network.NetworkProviders;
import app.onboarding.OnboardingFragment;
import app.resources.ViewExtensions;
import app.ui.cookies.CookiesDialogFragment;

public final class FragmentInjector extends FragmentComponentBase {
  public final AppComponent singletonCImpl;

  /**
   * Enclosing activity component, read here only to obtain the view model factory.
   */
  public final ActivityCImpl activityCImpl;

  public FragmentInjector(AppComponent singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call rebuilds the factory through the activity component, with a new key map and a new
    // ViewModelFactory.
    return activityCImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public final void injectOnboardingFragment(OnboardingFragment fragment) {
    // the provider is still asked, its result is not kept
    singletonCImpl.authStoreProvider.get();
    // The tracking manager is set through a setter, after the provider call above.
    fragment.setEventTrackingManager(NetworkProviders.provideEventTrackingManager(singletonCImpl.networkModule));
  }

  @Override
  public final void injectHostFragment() {
  }

  @Override
  public final void injectHostChildFragment() {
  }

  @Override
  public final void injectPagerFragment() {
  }

  @Override
  public final void injectBrowseFragment(BrowseFragment fragment) {
    // Creates a new Analytics for each injection, so the browse fragment and the map fragment do
    // not share one.
    fragment.experimentManager = new Analytics();
  }

  @Override
  public final void injectCarouselFragment() {
  }

  @Override
  public final void injectHeaderFragment() {
  }

  @Override
  public final void injectBrowseMapFragment(FragmentBrowseMap fragment) {
    fragment.experimentManager = new Analytics();
  }

  @Override
  public final void injectQuestionScreenFragment() {
  }

  @Override
  public final void injectDrawerFragment() {
  }

  @Override
  public final void injectBrowseListFragment(BrowseListFragment fragment) {
    // Each list screen gets its own impression helper, which reports an item once per screen.
    fragment.impressionHelper = new ImpressionHelper();
  }

  @Override
  public final void injectCheckoutViewModel(FragmentManufacturer checkoutViewModel) {
    // The value comes from the singleton component's time source provider at injection time.
    checkoutViewModel.checkoutTrackingHelper = singletonCImpl.timeSourceProvider.get();
  }

  @Override
  public final void injectFooterFragment() {
  }

  @Override
  public final void injectSearchFragment(SearchFragment searchFragment) {
    // The search screen gets its own helper, the same way the list screen does.
    searchFragment.impressionHelper = new ImpressionHelper();
  }

  @Override
  public final void injectIntroFragment() {
  }

  @Override
  public final void injectModalFragment() {
  }

  @Override
  public final void injectFavoritesFragment(FavoritesFragment favoritesFragment) {
    // The fragment builds its own impression helper (one per screen); nothing to set here.
  }

  @Override
  public final void injectDiscoverFragment(DiscoverFragment discoverFragment) {
    // The user data manager comes from the network module; the tour helper reads the stored tour step.
    discoverFragment.setUserDataManager(NetworkProviders.provideUserDataManager(singletonCImpl.networkModule));
    discoverFragment.setTourHelper(new TourHelper());
  }

  @Override
  public final void injectCookiesDialogFragment(CookiesDialogFragment cookiesDialogFragment) {
    cookiesDialogFragment.eventTrackingManager = NetworkProviders.provideEventTrackingManager(singletonCImpl.networkModule);
    cookiesDialogFragment.userDataManager = NetworkProviders.provideUserDataManager(singletonCImpl.networkModule);
  }

  @Override
  public final void injectMoreStuffFragment(MoreStuffFragment fragment) {
    // The repository is read from the provider at injection time, so the fragment holds whatever
    // instance the provider returns at that moment.
    fragment.userRepository = singletonCImpl.userRepositoryProvider.get();
  }

  @Override
  public final void injectToolbarFragment() {
  }

  @Override
  public final void injectFragment(LocationPickerPresenter presenter) {
    // The presenter's locationHelper field receives the value of the auth store provider.
    presenter.locationHelper = singletonCImpl.authStoreProvider.get();
    // the tracking manager is still created, its result is not kept
    NetworkProviders.provideEventTrackingManager(singletonCImpl.networkModule);
    // Creates a new ViewExtensions here, separate from the one HiltApplication passes to the
    // singleton component.
    presenter.viewExtensions = new ViewExtensions();
  }
}
