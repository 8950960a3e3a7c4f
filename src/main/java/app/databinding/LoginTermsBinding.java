/*
 * Holds the views of the login terms screen as final fields set once by the constructor: the
 * primary button, the Facebook login button, the title, the loading view and the terms consent
 * view.
 */
package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.activities.login.terms.TermsConsentView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.facebook.login.widget.LoginButton;

public final class LoginTermsBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final LoginButton facebookLoginButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TGTGLoadingView loadingView;
    @NonNull
    public final TermsConsentView termsConsentView;

    /**
     * The five views are kept in parameter order. Nothing is looked up here, so the caller must
     * supply views already found in the tree.
     */
    public LoginTermsBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
            @NonNull LoginButton facebookLoginButton,
            @NonNull TextView titleText, @NonNull TGTGLoadingView loadingView, @NonNull TermsConsentView termsConsentView) {
        this.primaryButton = primaryButton;
        this.facebookLoginButton = facebookLoginButton;
        this.titleText = titleText;
        this.loadingView = loadingView;
        this.termsConsentView = termsConsentView;
    }
}
