/*
 * Context-available callback that injects its payment detail activity once, using the injected
 * flag stored on the activity.
 */
package app.paymentdetail.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;

public final class PaymentDetailInjectionListener implements OnContextAvailableListener {

    public final HiltPaymentDetailActivityBase activityBase;

    public PaymentDetailInjectionListener(HiltPaymentDetailActivityBase hiltPaymentDetailActivityBase) {
        this.activityBase = hiltPaymentDetailActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltPaymentDetailActivityBase hiltPaymentDetailActivityBase = this.activityBase;
        // The flag lives on the activity, so a repeat callback for the same activity does not
        // inject again.
        if (!hiltPaymentDetailActivityBase.injected) {
            hiltPaymentDetailActivityBase.injected = true;
            // The component must implement PaymentDetailInjector, or this cast throws.
            PaymentDetailInjector injector = (PaymentDetailInjector) hiltPaymentDetailActivityBase.generatedComponent();
            // only checks that the activity is a PaymentDetailActivity
            PaymentDetailActivity activity = (PaymentDetailActivity) hiltPaymentDetailActivityBase;
            injector.injectPaymentDetailActivity();
        }
    }
}
