/*
 * Lets the view component fill the injected fields of the FilterListView it is given.
 */
package app.items;

import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView;

/**
 * Field injector of the FilterListView, implemented by the view component.
 */
public interface FilterListViewInjector {
  void injectFilterListView(FilterListView _filterListView);
}
