/*
 * Lets the view component set the injected fields of the DiscoverLocationView passed to it.
 */
package app.discover;

import com.app.tgtg.customview.DiscoverLocationView;

/**
 * Field injector of the DiscoverLocationView, implemented by the view component.
 */
public interface DiscoverLocationViewInjector {
  void injectDiscoverLocationView(DiscoverLocationView _discoverLocationView);
}
