/*
 * Binds the order screen's frame layout: an included back-and-title toolbar, a FrameLayout meant
 * to hold the order content, and a hint text. Callers either inflate it, which binds the new root,
 * or bind a root they already hold. A missing child makes bind throw with that child's resource
 * name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.BackTitleToolbarBinding;
import com.app.tgtg.R;

/**
 * Holder for layout order_view_container_activity: the order screen's frame: toolbar, container for the order and a tap hint
 */
public final class OrderViewContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final BackTitleToolbarBinding toolbar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView tapHint;

    private OrderViewContainerBinding(@NonNull ConstraintLayout root_, @NonNull BackTitleToolbarBinding toolbar, @NonNull FrameLayout container, @NonNull TextView tapHint) {
        this.root_ = root_;
        this.toolbar = toolbar;
        this.container = container;
        this.tapHint = tapHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static OrderViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderViewContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_view_container_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderViewContainerBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            // The toolbar is looked up as a plain View and wrapped by
            // BackTitleToolbarBinding.bind, so only the include's root is checked here.
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(bindRoot, id);
            if (toolbarView == null) {
                break missingId;
            }
            BackTitleToolbarBinding toolbar = BackTitleToolbarBinding.bind(toolbarView);
            // The container is only found here; this binding puts nothing into it, so filling it
            // is left to the caller.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(bindRoot, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.tapHint;
            TextView tapHint = ViewBindings.findChildViewById(bindRoot, id);
            if (tapHint == null) {
                break missingId;
            }
            // Reached only when toolbar, container and tapHint are all found; the root must be a
            // ConstraintLayout for the cast to succeed.
            return new OrderViewContainerBinding((ConstraintLayout) bindRoot, toolbar, container, tapHint);
        }
        // The message names the first missing view in lookup order; for example, with both
        // container and tapHint gone, it names container.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
