/*
 * Interface whose one method injects the payment detail activity.
 */
package app.paymentdetail.ui;

public interface PaymentDetailInjector {
    void injectPaymentDetailActivity();
}
