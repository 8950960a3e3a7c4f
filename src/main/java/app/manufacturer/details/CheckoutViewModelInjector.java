/*
 * A single-method interface that the component implements to inject fields into a
 * FragmentManufacturer.
 */
package app.manufacturer.details;

import manufacturers.FragmentManufacturer;

/**
 * Field injector of the CheckoutViewModel, implemented by the fragment component.
 */
public interface CheckoutViewModelInjector {
  void injectCheckoutViewModel(FragmentManufacturer checkoutViewModel);
}
