/*
 * Holds the title toolbar's views, a Toolbar, a back ImageButton and a title TextView, under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up the three IDs in that
 * order. It either returns the holder or throws naming the first ID that was not found. The holder
 * never changes after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout title_toolbar: a toolbar with a back button and a title
 */
public final class TitleToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root_;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView title;

    private TitleToolbarBinding(@NonNull LinearLayout root_, @NonNull Toolbar toolbar, @NonNull ImageButton backButton, @NonNull TextView title) {
        this.root_ = root_;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static TitleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the inflater only derives layout params from parent; a
        // true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.title_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleToolbarBinding bind(@NonNull View bindRoot) {
        int id;
        // id is reassigned before each lookup so that, after a break, it identifies the view that
        // was missing.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(bindRoot, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(bindRoot, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(bindRoot, id);
            if (title == null) {
                break missingId;
            }
            // Built only after all three views were found; the root cast throws ClassCastException
            // if the layout's root is not a LinearLayout.
            return new TitleToolbarBinding((LinearLayout) bindRoot, toolbar, backButton, title);
        }
        // For example, if toolbar and title were both missing, the toolbar lookup fails first, so
        // only toolbar is named.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
