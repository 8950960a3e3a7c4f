/*
 * Holds a toolbar row's back button, title and root. bind checks each required child and throws
 * when one is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.tgtg.R;

public final class ToolbarBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout toolbarRoot;
    @NonNull
    public final TextView titleText;

    public ToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
            @NonNull LinearLayout toolbarContentLayout, @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.toolbarRoot = toolbarContentLayout;
        this.titleText = textView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        // id always holds the lookup in progress, so the exception below names whichever view was
        // missing. For example, if the back button is found but the title is not, id is
        // tvToolbarTitle by then.
        int id = R.id.ivToolbarBack;
        ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            // The root view itself is the LinearLayout, and it fills both rootLayout and
            // toolbarRoot.
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.tvToolbarTitle;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new ToolbarBinding(linearLayout, imageButton, linearLayout, textView);
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
