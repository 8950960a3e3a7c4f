/*
 * View-level component that fills the fields of custom views. Each injection creates a new
 * Analytics or ImpressionHelper for the view, so no two views share one, and the parameterless
 * methods have nothing to set. ViewModelHolder builds it with only the singleton component.
 */
package app.di;

import app.auth.Analytics;
import impressions.ImpressionHelper;
import app.browse.multistore.MapSingleStoreView;
import app.discover.DiscoverBucketView;
import app.items.ListItem;

import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView;
import com.app.tgtg.customview.DiscoverLocationView;

public final class ViewInjector extends ViewComponentBase {
  public final AppComponent singletonCImpl;

  public ViewInjector(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final void injectStoreCardView() {
  }

  @Override
  public final void injectStoreListView() {
  }

  @Override
  public final void injectSearchFilterHolder(DiscoverBucketView _searchFilterHolder) {
    _searchFilterHolder.impressionHelper = new ImpressionHelper();
  }

  @Override
  public final void injectMapSingleStoreView(MapSingleStoreView _mapSingleStoreView) {
    _mapSingleStoreView.experimentManager = new Analytics();
  }

  @Override
  public final void injectListItem(ListItem _listItem) {
    _listItem.experimentManager = new Analytics();
  }

  @Override
  public final void injectListHeaderView() {
  }

  @Override
  public final void injectFilterListView(FilterListView _filterListView) {
    _filterListView.experimentManager = new Analytics();
  }

  @Override
  public final void injectDiscoverLocationView(DiscoverLocationView _discoverLocationView) {
    // Set through a setter, unlike the other views here, which have the field assigned directly.
    _discoverLocationView.setExperimentManager(new Analytics());
  }

  @Override
  public final void injectModalView() {
  }
}
