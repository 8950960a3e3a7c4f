package app.di;

import app.auth.Analytics;
import app.browse.BrowseFragment;
import app.browse.multistore.BrowseListFragment;
import app.browsemap.BrowseMapFragment;
import app.discover.item.FavoritesFragment;
import app.discover2.DiscoverFragment;
import app.discover2.SearchFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.location.picker.LocationPickerPresenter;
import app.manufacturer.details.CheckoutViewModel;
import app.more.clicks.MoreStuffFragment;
import app.network.NetworkProviders;
import app.onboarding.OnboardingFragment;
import app.resources.ViewExtensions;
import app.ui.cookies.CookiesDialogFragment;

/**
 * Fragment-level injector; the retained component passed in is not kept.
 */
public final class FragmentInjector extends FragmentComponentBase {
  public final AppComponent singletonCImpl;

  public final ActivityCImpl activityCImpl;

  public FragmentInjector(AppComponent singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates so fragments and their activity use the same factory setup, though a new factory
    // is built on each call.
    return activityCImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public final void injectOnboardingFragment(OnboardingFragment fragment) {
    // the provider is still asked, its result is not kept
    singletonCImpl.authStoreProvider.get();
    // Built afresh from the network module on each injection.
    fragment.trackingManager = NetworkProviders.provideEventTrackingManager(singletonCImpl.networkModule);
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
    // Each fragment gets its own new Analytics instance.
    fragment.experimentManager = new Analytics();
  }

  @Override
  public final void injectCarouselFragment() {
  }

  @Override
  public final void injectHeaderFragment() {
  }

  @Override
  public final void injectBrowseMapFragment(BrowseMapFragment fragment) {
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
    // Several impressionHelper, tracking and tour fields are all filled from timeProvider.
    fragment.impressionHelper = singletonCImpl.timeSourceProvider.get();
  }

  @Override
  public final void injectCheckoutViewModel(CheckoutViewModel checkoutViewModel) {
    // The injected target is a view model, yet it is injected here with the fragments.
    checkoutViewModel.checkoutTrackingHelper = singletonCImpl.timeSourceProvider.get();
  }

  @Override
  public final void injectFooterFragment() {
  }

  @Override
  public final void injectSearchFragment(SearchFragment searchFragment) {
    searchFragment.impressionHelper = singletonCImpl.timeSourceProvider.get();
  }

  @Override
  public final void injectIntroFragment() {
  }

  @Override
  public final void injectModalFragment() {
  }

  @Override
  public final void injectFavoritesFragment(FavoritesFragment favoritesFragment) {
    favoritesFragment.impressionHelper = singletonCImpl.timeSourceProvider.get();
  }

  @Override
  public final void injectDiscoverFragment(DiscoverFragment discoverFragment) {
    // The user data manager comes from the network module and the tour helper from timeProvider.
    discoverFragment.userDataManager = NetworkProviders.provideUserDataManager(singletonCImpl.networkModule);
    discoverFragment.tourHelper = singletonCImpl.timeSourceProvider.get();
  }

  @Override
  public final void injectCookiesDialogFragment(CookiesDialogFragment cookiesDialogFragment) {
    cookiesDialogFragment.eventTrackingManager = NetworkProviders.provideEventTrackingManager(singletonCImpl.networkModule);
    cookiesDialogFragment.userDataManager = NetworkProviders.provideUserDataManager(singletonCImpl.networkModule);
  }

  @Override
  public final void injectMoreStuffFragment(MoreStuffFragment fragment) {
    // Read from the provider at injection time.
    fragment.userRepository = singletonCImpl.userRepositoryProvider.get();
  }

  @Override
  public final void injectToolbarFragment() {
  }

  @Override
  public final void injectFragment(LocationPickerPresenter presenter) {
    // Assigned first; the line after it builds a tracking manager without storing it.
    presenter.locationHelper = singletonCImpl.authStoreProvider.get();
    // the tracking manager is still created, its result is not kept
    NetworkProviders.provideEventTrackingManager(singletonCImpl.networkModule);
    presenter.viewExtensions = new ViewExtensions();
  }
}
