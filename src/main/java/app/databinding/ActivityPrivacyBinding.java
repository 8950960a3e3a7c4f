/*
 * View binding for activity_privacy. bind finds the toolbar include and the five menu entries
 * under a LinearLayout root and fails on the first missing id; inflate builds the layout and then
 * runs bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.ToolbarIncludeBinding;
import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

/**
 * Holder for layout activity_privacy: the privacy menu: toolbar and its entries
 */
public final class ActivityPrivacyBinding implements ViewBinding {
    /**
     * The LinearLayout that getRoot returns; bind casts the root view to this type.
     */
    @NonNull
    private final LinearLayout root_;

    @NonNull
    public final ToolbarIncludeBinding toolbar;

    @NonNull
    public final MenuItemView miExportData;

    @NonNull
    public final MenuItemView miDeleteAccount;

    @NonNull
    public final MenuItemView miPrivacyLink;

    @NonNull
    public final MenuItemView miThirdParty;

    @NonNull
    public final MenuItemView miTracking;

    /**
     * Private, so every instance comes from bind with all six views present.
     */
    private ActivityPrivacyBinding(@NonNull LinearLayout root_, @NonNull ToolbarIncludeBinding toolbar, @NonNull MenuItemView miExportData, @NonNull MenuItemView miDeleteAccount, @NonNull MenuItemView miPrivacyLink, @NonNull MenuItemView miThirdParty, @NonNull MenuItemView miTracking) {
        this.root_ = root_;
        this.toolbar = toolbar;
        this.miExportData = miExportData;
        this.miDeleteAccount = miDeleteAccount;
        this.miPrivacyLink = miPrivacyLink;
        this.miThirdParty = miThirdParty;
        this.miTracking = miTracking;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root that bind expects;
        // parent only shapes its layout params.
        View root = inflater.inflate(R.layout.activity_privacy, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View bindRoot) {
        int id;
        // A labeled block: a missing view breaks out with id already naming it, and only a
        // complete run returns a holder.
        missingId: {
            id = R.id.toolbar;
            // The include is found as a plain View first, so a missing include is reported the
            // same way as any other missing view.
            View toolbarView = ViewBindings.findChildViewById(bindRoot, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Wraps the include's view in its own generated holder.
            ToolbarIncludeBinding toolbar = ToolbarIncludeBinding.bind(toolbarView);
            id = R.id.miExportData;
            // findChildViewById searches the root's descendants, not the root itself.
            MenuItemView miExportData = ViewBindings.findChildViewById(bindRoot, id);
            if (miExportData == null) {
                break missingId;
            }
            id = R.id.miDeleteAccount;
            MenuItemView miDeleteAccount = ViewBindings.findChildViewById(bindRoot, id);
            if (miDeleteAccount == null) {
                break missingId;
            }
            id = R.id.miPrivacyLink;
            MenuItemView miPrivacyLink = ViewBindings.findChildViewById(bindRoot, id);
            if (miPrivacyLink == null) {
                break missingId;
            }
            id = R.id.miThirdParty;
            MenuItemView miThirdParty = ViewBindings.findChildViewById(bindRoot, id);
            if (miThirdParty == null) {
                break missingId;
            }
            id = R.id.miTracking;
            MenuItemView miTracking = ViewBindings.findChildViewById(bindRoot, id);
            if (miTracking == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityPrivacyBinding((LinearLayout) bindRoot, toolbar, miExportData, miDeleteAccount, miPrivacyLink, miThirdParty, miTracking);
        }
        // The resource name of the failed id makes the message point at the missing view.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
