/*
 * Binds the profile layout: an included title toolbar, a NestedScrollView, eight LargeMenuItemView
 * rows and a version text. inflate builds the layout and passes its root to bind, and bind can
 * also wrap a root built elsewhere. bind checks each child in turn, stops at the first missing one
 * and throws with its name, so a holder it returns has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.TitleToolbarBinding;
import com.app.tgtg.R;
import com.app.tgtg.customview.LargeMenuItemView;

/**
 * Holder for layout profile_view: the profile screen: the account rows, settings rows and the app version
 */
public final class ProfileViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final TitleToolbarBinding toolbar;

    /**
     * The menu rows are found by searching the whole tree under the root, so they are found
     * whether or not they are nested inside this scroll view.
     */
    @NonNull
    public final NestedScrollView svMenuItems;

    @NonNull
    public final LargeMenuItemView miName;

    @NonNull
    public final LargeMenuItemView miEmail;

    @NonNull
    public final LargeMenuItemView miPhoneNumber;

    @NonNull
    public final LargeMenuItemView miCountry;

    @NonNull
    public final LargeMenuItemView miNotificationSettings;

    @NonNull
    public final LargeMenuItemView miPrivacy;

    @NonNull
    public final LargeMenuItemView miUnlockedStores;

    @NonNull
    public final LargeMenuItemView miLogout;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private, so instances only come from bind, after all eleven lookups succeed.
     */
    private ProfileViewBinding(@NonNull ConstraintLayout root_, @NonNull TitleToolbarBinding toolbar, @NonNull NestedScrollView svMenuItems, @NonNull LargeMenuItemView miName, @NonNull LargeMenuItemView miEmail, @NonNull LargeMenuItemView miPhoneNumber, @NonNull LargeMenuItemView miCountry, @NonNull LargeMenuItemView miNotificationSettings, @NonNull LargeMenuItemView miPrivacy, @NonNull LargeMenuItemView miUnlockedStores, @NonNull LargeMenuItemView miLogout, @NonNull TextView tvVersion) {
        this.root_ = root_;
        this.toolbar = toolbar;
        this.svMenuItems = svMenuItems;
        this.miName = miName;
        this.miEmail = miEmail;
        this.miPhoneNumber = miPhoneNumber;
        this.miCountry = miCountry;
        this.miNotificationSettings = miNotificationSettings;
        this.miPrivacy = miPrivacy;
        this.miUnlockedStores = miUnlockedStores;
        this.miLogout = miLogout;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; with attachToParent true the root is added by addView
        // below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.profile_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileViewBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            // id is overwritten before each lookup, so at a break it holds the id that was
            // missing.
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(bindRoot, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Only the toolbar include's root is checked here; the views inside it are handled by
            // TitleToolbarBinding.bind.
            TitleToolbarBinding toolbar = TitleToolbarBinding.bind(toolbarView);
            id = R.id.svMenuItems;
            NestedScrollView svMenuItems = ViewBindings.findChildViewById(bindRoot, id);
            if (svMenuItems == null) {
                break missingId;
            }
            // The eight rows are checked in field order from miName to miLogout; if both miCountry
            // and miLogout were missing, the message would name miCountry.
            id = R.id.miName;
            LargeMenuItemView miName = ViewBindings.findChildViewById(bindRoot, id);
            if (miName == null) {
                break missingId;
            }
            id = R.id.miEmail;
            LargeMenuItemView miEmail = ViewBindings.findChildViewById(bindRoot, id);
            if (miEmail == null) {
                break missingId;
            }
            id = R.id.miPhoneNumber;
            LargeMenuItemView miPhoneNumber = ViewBindings.findChildViewById(bindRoot, id);
            if (miPhoneNumber == null) {
                break missingId;
            }
            id = R.id.miCountry;
            LargeMenuItemView miCountry = ViewBindings.findChildViewById(bindRoot, id);
            if (miCountry == null) {
                break missingId;
            }
            id = R.id.miNotificationSettings;
            LargeMenuItemView miNotificationSettings = ViewBindings.findChildViewById(bindRoot, id);
            if (miNotificationSettings == null) {
                break missingId;
            }
            id = R.id.miPrivacy;
            LargeMenuItemView miPrivacy = ViewBindings.findChildViewById(bindRoot, id);
            if (miPrivacy == null) {
                break missingId;
            }
            id = R.id.miUnlockedStores;
            LargeMenuItemView miUnlockedStores = ViewBindings.findChildViewById(bindRoot, id);
            if (miUnlockedStores == null) {
                break missingId;
            }
            id = R.id.miLogout;
            LargeMenuItemView miLogout = ViewBindings.findChildViewById(bindRoot, id);
            if (miLogout == null) {
                break missingId;
            }
            // tvVersion is checked last, so it is reported only when every earlier view was found.
            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(bindRoot, id);
            if (tvVersion == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, otherwise the cast throws a ClassCastException
            // instead of the missing-id message.
            return new ProfileViewBinding((ConstraintLayout) bindRoot, toolbar, svMenuItems, miName, miEmail, miPhoneNumber, miCountry, miNotificationSettings, miPrivacy, miUnlockedStores, miLogout, tvVersion);
        }
        // getResourceName turns the failed id into its full package:id/entry name for the
        // exception text.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
