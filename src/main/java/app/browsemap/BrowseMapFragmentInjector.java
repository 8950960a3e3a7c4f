/*
 * One-method contract for injecting the fields of the browse map fragment, which is
 * FragmentBrowseMap from another package.
 */
package app.browsemap;

import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap;

/**
 * Field injector of the BrowseMapFragment, implemented by the fragment component.
 */
public interface BrowseMapFragmentInjector {
  void injectBrowseMapFragment(FragmentBrowseMap fragment);
}
