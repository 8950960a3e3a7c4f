package app.manufacturer.details;

/**
 * Field injector of the CheckoutViewModel, implemented by the fragment component.
 */
public interface CheckoutViewModelInjector {
  void injectCheckoutViewModel(CheckoutViewModel checkoutViewModel);
}
