/*
 * Inflates list_item_title and binds its views by id. Both inflate overloads end in bind, which
 * looks up each required child and either builds the holder or throws an exception naming the
 * first id it could not find.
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
 * Holder for layout list_item_title: a clickable title row
 */
public final class LayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root_;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleView;

    private LayoutBinding(@NonNull LinearLayout root_, @NonNull LinearLayout rootLayout, @NonNull TextView titleView) {
        this.root_ = root_;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent's layout params still apply to the root.
        // Attaching is then done by hand, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBinding bind(@NonNull View bindRoot) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the view it was
        // looking for. The code after the block turns that id into the error message.
        missingId: {
            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(bindRoot, id);
            if (titleView == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout. rootLayout was found below
            // the root, so it is a different view from the one cast here.
            return new LayoutBinding((LinearLayout) bindRoot, rootLayout, titleView);
        }
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
