/*
 * Keeps final references to the views of a payment form built from Adyen checkout library views
 * (BcmcView, BlikView, IdealSpinnerView, MBWayView), together with an input field and its layout,
 * a logo, a title, pay and cancel buttons and a store checkbox. The constructor copies each view
 * argument into its matching field. Nothing is looked up or changed afterwards, so the holder only
 * holds the views its caller passes in.
 */
package app.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.adyen.checkout.bcmc.BcmcView;
import com.adyen.checkout.blik.BlikView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.ideal.IdealSpinnerView;
import com.adyen.checkout.mbway.MBWayView;
import com.google.android.material.textfield.TextInputLayout;

public final class AdyenPaymentViewsHolder {
    @NonNull public final BcmcView bcmcView;
    @NonNull public final BlikView blikView;
    @NonNull public final ImageView logoImage;
    @NonNull public final Button payButton;
    @NonNull public final Button cancelButton;
    @NonNull public final AdyenTextInputEditText inputEditText;
    @NonNull public final IdealSpinnerView idealSpinner;
    @NonNull public final MBWayView mbwayView;
    @NonNull public final TextView titleText;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final CheckBox storeCheckBox;
    @NonNull public final LinearLayoutCompat formLayout;
    @NonNull public final TextInputLayout inputLayout;

    /**
     * Each view argument is stored in the field of the same name. The fields are final, so a
     * holder can't be pointed at other views later, and a fresh one is needed whenever the layout
     * is inflated again.
     */
    public AdyenPaymentViewsHolder(@NonNull LinearLayoutCompat root,
            @NonNull BcmcView bcmcView, @NonNull BlikView blikView,
            @NonNull ImageView logoImage, @NonNull Button payButton,
            @NonNull Button cancelButton, @NonNull AdyenTextInputEditText inputEditText,
            @NonNull IdealSpinnerView idealSpinner, @NonNull MBWayView mbwayView,
            @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
            @NonNull CheckBox storeCheckBox, @NonNull LinearLayoutCompat formLayout,
            @NonNull TextInputLayout inputLayout) {
        this.bcmcView = bcmcView;
        this.blikView = blikView;
        this.logoImage = logoImage;
        this.payButton = payButton;
        this.cancelButton = cancelButton;
        this.inputEditText = inputEditText;
        this.idealSpinner = idealSpinner;
        this.mbwayView = mbwayView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.storeCheckBox = storeCheckBox;
        this.formLayout = formLayout;
        this.inputLayout = inputLayout;
    }

}
