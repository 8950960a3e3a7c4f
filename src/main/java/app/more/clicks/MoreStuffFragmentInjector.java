/*
 * Components fill a created MoreStuffFragment's fields through this method.
 */
package app.more.clicks;

/**
 * Field injector of the MoreStuffFragment, implemented by the fragment component.
 */
public interface MoreStuffFragmentInjector {
  void injectMoreStuffFragment(MoreStuffFragment fragment);
}
