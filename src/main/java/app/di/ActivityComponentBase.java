/*
 * Declares the full contract of the activity-level component. It lists the injector interface of
 * each screen type, Hilt's entry points for view model factories and for building fragment and
 * view components, and Hilt's ActivityComponent marker. ActivityCImpl extends it and must supply
 * every inherited inject method plus the typed injectors declared here.
 */
package app.di;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt reaches entry points by casting the component to these interfaces. Removing one breaks that
 * cast for the screens or builders that rely on it, and adding one forces ActivityCImpl to
 * implement its methods.
 */
public abstract class ActivityComponentBase implements app.screens.banner.BannerActivityInjector,
    app.screens.card.CardActivityInjector,
    app.screens.sheet.SheetActivityInjector,
    app.screens.panel.PanelActivityInjector,
    app.screens.page.PageActivityInjector,
    app.screens.tile.TileActivityInjector,
    app.location.picker.LocationPickerComponent,
    app.optin.OptInComponent,
    app.alviza.AlviZaComponent,
    app.profile.clicks.ProfileComponent,
    app.paymentdetail.ui.PaymentDetailInjector,
    app.screens.flow.FlowActivityInjector,
    app.screens.flow.FlowStepActivityInjector,
    app.screens.wizard.WizardActivityInjector,
    app.screens.wizard.WizardStepActivityInjector,
    app.onboarding.OnboardingActivityInjector,
    app.screens.overlay.OverlayActivityInjector,
    app.screens.drawer.DrawerActivityInjector,
    app.screens.tab.TabActivityInjector,
    app.manufacturer.details.ManufacturerDetailsActivityInjector,
    app.screens.section.SectionActivityInjector,
    app.screens.popup.PopupActivityInjector,
    app.screens.prompt.PromptActivityInjector,
    app.screens.notice.NoticeActivityInjector,
    app.screens.intro.IntroActivityInjector,
    app.screens.summary.SummaryActivityInjector,
    app.screens.details.DetailsActivityInjector,
    app.screens.list.ListActivityInjector,
    app.screens.grid.GridActivityInjector,
    app.screens.form.FormActivityInjector,
    app.screens.editor.EditorActivityInjector,
    app.screens.viewer.ViewerActivityInjector,
    app.screens.selector.SelectorActivityInjector,
    app.screens.chooser.ChooserActivityInjector,
    app.screens.gallery.GalleryActivityInjector,
    app.screens.feed.FeedActivityInjector,
    app.screens.inbox.InboxActivityInjector,
    app.screens.web.WebActivityInjector,
    app.screens.hub.HubActivityInjector,
    app.screens.hub.HubDetailActivityInjector,
    app.screens.review.ReviewActivityInjector,
    app.screens.status.StatusActivityInjector,
    app.screens.confirm.ConfirmActivityInjector,
    app.screens.result.ResultActivityInjector,
    app.screens.preview.PreviewActivityInjector,
    app.screens.landing.LandingActivityInjector,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    dagger.hilt.android.components.ActivityComponent,
    app.components.ComponentMarker {

  /**
   * Injectors of the screens with injected fields; BaseActivity finds each by the screen's name.
   */
  public abstract void injectManufacturerAboutActivity(com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity activity);

  // Each typed injector takes the concrete screen class, so the implementation can assign that
  // screen's fields directly; the parameter type must match the class that calls it.
  public abstract void injectLoginActivity(com.app.tgtg.activities.login.LoginActivity activity);

  public abstract void injectSplashActivity(com.app.tgtg.activities.login.SplashActivity activity);

  public abstract void injectOrderActivity(com.app.tgtg.activities.orderview.OrderActivity activity);

  public abstract void injectMainActivity(com.app.tgtg.activities.main.MainActivity activity);

  public abstract void injectItemViewActivity(com.app.tgtg.activities.itemview.ItemViewActivity activity);

  public abstract void injectBrowseBucketActivity(com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity activity);
}
