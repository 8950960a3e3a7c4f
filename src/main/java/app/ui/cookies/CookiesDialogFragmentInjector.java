/*
 * BaseCookiesDialog casts its component to this type and calls it on first attach.
 */
package app.ui.cookies;

/**
 * Field injector of the CookiesDialogFragment, implemented by the fragment component.
 */
public interface CookiesDialogFragmentInjector {
  void injectCookiesDialogFragment(CookiesDialogFragment cookiesDialogFragment);
}
