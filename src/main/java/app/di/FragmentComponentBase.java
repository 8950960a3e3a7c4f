/*
 * Declares what the fragment component must offer: the injector interface of each fragment type,
 * Hilt's fragment entry point for view model factories, and Hilt's FragmentComponent marker.
 * FragmentInjector extends it and implements every inject method.
 */
package app.di;

/**
 * Adding an interface here forces FragmentInjector to implement its inject method. Removing one
 * breaks the cast a fragment uses to reach its injector.
 */
public abstract class FragmentComponentBase implements app.screens.host.HostFragmentInjector,
    app.screens.host.HostChildFragmentInjector,
    app.screens.pager.PagerFragmentInjector,
    app.screens.carousel.CarouselFragmentInjector,
    app.screens.header.HeaderFragmentInjector,
    app.helpcenter.ui2.QuestionFragmentInjector,
    app.location.picker.FragmentInjector,
    app.ui.cookies.CookiesDialogFragmentInjector,
    app.onboarding.OnboardingFragmentInjector,
    app.screens.drawer.DrawerFragmentInjector,
    app.browse.BrowseFragmentInjector,
    app.browsemap.BrowseMapFragmentInjector,
    app.browse.multistore.BrowseListFragmentInjector,
    app.discover2.DiscoverFragmentInjector,
    app.discover2.SearchFragmentInjector,
    app.discover.item.FragmentInjector,
    app.manufacturer.details.CheckoutViewModelInjector,
    app.more.clicks.MoreStuffFragmentInjector,
    app.screens.footer.FooterFragmentInjector,
    app.screens.intro.IntroFragmentInjector,
    app.screens.modal.ModalFragmentInjector,
    app.screens.toolbar.ToolbarFragmentInjector,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.android.components.FragmentComponent,
    app.components.ComponentMarker {
}
