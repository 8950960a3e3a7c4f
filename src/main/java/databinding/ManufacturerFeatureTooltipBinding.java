/*
 * Wraps the tooltip layout's root and its two children in one holder, so callers reach them as
 * typed fields instead of repeated lookups. Callers either inflate the layout, which then calls
 * bind on the new root, or call bind on a view they already hold. bind finds each child in turn
 * and either builds the holder or throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout manufacturer_feature_tooltip: the parcel feature tooltip on the main screen.
 * Tapping its body (btnAction, mnuTooltipBackgroundLayout) opens the parcels; btnClose is the close
 * icon (ivCloseIcon).
 */
public final class ManufacturerFeatureTooltipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final ConstraintLayout btnAction;

    @NonNull
    public final ImageView btnClose;

    private ManufacturerFeatureTooltipBinding(@NonNull ConstraintLayout root_, @NonNull ConstraintLayout btnAction, @NonNull ImageView btnClose) {
        this.root_ = root_;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ManufacturerFeatureTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ManufacturerFeatureTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can turn the root's layout_ attributes into layout
        // params for that parent, but attaching stays false and is done by addView below; with
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.manufacturer_feature_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManufacturerFeatureTooltipBinding bind(@NonNull View bindRoot) {
        int id;
        // The block is left by break at the first missing child, with id still holding that
        // child's id for the message below; reaching the return means both children were found.
        missingId: {
            id = R.id.mnuTooltipBackgroundLayout;
            // The btnAction field is filled from the mnuTooltipBackgroundLayout id, so renaming
            // that id in the layout means changing this line too.
            ConstraintLayout btnAction = ViewBindings.findChildViewById(bindRoot, id);
            if (btnAction == null) {
                break missingId;
            }
            id = R.id.ivCloseIcon;
            ImageView btnClose = ViewBindings.findChildViewById(bindRoot, id);
            if (btnClose == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a ConstraintLayout; any other root type fails
            // here with a ClassCastException instead of the missing-id message.
            return new ManufacturerFeatureTooltipBinding((ConstraintLayout) bindRoot, btnAction, btnClose);
        }
        // getResourceName gives the full name in the form package:id/entry, for example ending in
        // id/ivCloseIcon when the close icon is absent, so the message says which view the layout
        // lacks.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
