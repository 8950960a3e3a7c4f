package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.app.tgtg.activities.login.terms.TermsConsentView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Views of layout terms_access_view.
 */
public final class TermsAccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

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

    public TermsAccessBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull ImageView btnBack, @NonNull LinearLayout content, @NonNull TextView etCountryText, @NonNull TermsConsentView termsView, @NonNull Button btnSignup, @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.header = header;
        this.btnBack = btnBack;
        this.content = content;
        this.etCountryText = etCountryText;
        this.termsView = termsView;
        this.btnSignup = btnSignup;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsAccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TermsAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.terms_access_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TermsAccessBinding bind(@NonNull View rootView) {
        // The first missing view is named in the exception, as generated view binding does.
        int id;
        missingId: {
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.etCountryText;
            TextView etCountryText = ViewBindings.findChildViewById(rootView, id);
            if (etCountryText == null) {
                break missingId;
            }
            id = R.id.termsView;
            TermsConsentView termsView = ViewBindings.findChildViewById(rootView, id);
            if (termsView == null) {
                break missingId;
            }
            id = R.id.btnSignup;
            Button btnSignup = ViewBindings.findChildViewById(rootView, id);
            if (btnSignup == null) {
                break missingId;
            }
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            return new TermsAccessBinding((LinearLayout) rootView, header, btnBack, content, etCountryText, termsView, btnSignup, loading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
