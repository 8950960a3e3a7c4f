/*
 * Holds the order state text view under a LinearLayout root. Both inflate overloads end in bind,
 * which finds the single view by ID and throws if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout order_state_text: the order's state line
 */
public final class TextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView stateText;

    private TextBinding(@NonNull LinearLayout rootView, @NonNull TextView stateText) {
        this.rootView = rootView;
        this.stateText = stateText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; it is added to parent below when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.order_state_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a missing view skip to the throw below with id still set to the
        // missing ID.
        missingId: {
            id = R.id.stateText;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }
            return new TextBinding((LinearLayout) rootView, stateText);
        }
        // Turns the ID into its resource name, so the message names the missing view rather than a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
