/*
 * Holds the sign-up terms screen's views, found by ID under a LinearLayout root. There is no
 * inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.tgtg.R;
import com.app.tgtg.activities.login.terms.TermsConsentView;

/**
 * Views of the email sign-up terms screen (terms_access_view): the header, the country field, the
 * consent line, the sign-up button and the loading indicator shown until the countries arrive.
 */
public final class TermsAccessBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView etCountryText;

  @NonNull
  public final TermsConsentView termsView;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final ProgressBar loading;

  private TermsAccessBinding(@NonNull LinearLayout root, @NonNull LinearLayout header,
      @NonNull ImageView btnBack, @NonNull LinearLayout content, @NonNull TextView etCountryText,
      @NonNull TermsConsentView termsView, @NonNull Button btnSignup, @NonNull ProgressBar loading) {
    this.root = root;
    this.header = header;
    this.btnBack = btnBack;
    this.content = content;
    this.etCountryText = etCountryText;
    this.termsView = termsView;
    this.btnSignup = btnSignup;
    this.loading = loading;
  }

  @NonNull
  public static TermsAccessBinding bind(@NonNull View rootView) {
    // Each ID is looked up with findViewById and passed straight to the constructor without a null
    // check; the root cast throws ClassCastException for any other root type.
    return new TermsAccessBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.termsAccessHeader),
        rootView.findViewById(R.id.termsAccessBack),
        rootView.findViewById(R.id.termsAccessContent),
        rootView.findViewById(R.id.termsAccessCountry),
        rootView.findViewById(R.id.termsAccessConsent),
        rootView.findViewById(R.id.termsAccessSignup),
        rootView.findViewById(R.id.termsAccessLoading));
  }
}
