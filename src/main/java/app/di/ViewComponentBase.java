/*
 * Declares the view-level component: an injector interface for each custom view type, plus Hilt's
 * ViewComponent marker. ViewInjector extends it and implements each inject method.
 */
package app.di;

public abstract class ViewComponentBase implements app.browse.multistore.MapSingleStoreViewInjector,
    app.browse.multistore.StoreCardViewInjector,
    app.browse.multistore.StoreListViewInjector,
    app.items.ListItemInjector,
    app.items.ListHeaderViewInjector,
    app.items.FilterListViewInjector,
    app.discover.SearchFilterHolderInjector,
    app.discover.DiscoverLocationViewInjector,
    app.screens.modal.ModalViewInjector,
    dagger.hilt.android.components.ViewComponent,
    app.components.ComponentMarker {
}
