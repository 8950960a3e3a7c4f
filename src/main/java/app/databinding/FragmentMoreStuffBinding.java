/*
 * Binds the views of layout fragment_more_stuff, whose root is a ScrollView, to typed final
 * fields. inflate builds the layout without attaching it, adds it to the parent only on request,
 * and hands the root to bind. bind resolves every view through require and passes them to the
 * private constructor in declaration order. require throws on the first id it cannot find, so a
 * binding exists only when all eighteen child views are present, and each field is set once and
 * never changes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.LargeMenuItemView;
import com.app.tgtg.customview.MenuItemView;

/**
 * View binding of the Me tab (layout fragment_more_stuff): the impact card, the menu items and the
 * store sign-up card.
 */
public final class FragmentMoreStuffBinding implements ViewBinding {
    /**
     * The inflated layout root, kept private and exposed through getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final View cvImpactView;

    @NonNull
    public final TextView tvMagicBagNumber;

    @NonNull
    public final TextView tvMagicBagsSaved;

    @NonNull
    public final View miBagsSaved;

    @NonNull
    public final LargeMenuItemView miTelvaRex;

    @NonNull
    public final LargeMenuItemView miDranoNia;

    @NonNull
    public final View miInviteFriend;

    @NonNull
    public final TextView tvInviteFriend;

    @NonNull
    public final TextView tvInviteFriendNumber;

    @NonNull
    public final MenuItemView miProfile;

    @NonNull
    public final MenuItemView miAddVoucher;

    @NonNull
    public final MenuItemView miBlog;

    @NonNull
    public final MenuItemView helpDesk;

    @NonNull
    public final MenuItemView miTerms;

    @NonNull
    public final MenuItemView miDeliveryTerms;

    @NonNull
    public final MenuItemView miSwitchMode;

    @NonNull
    public final View alriVel;

    @NonNull
    public final TextView tvAlriVelButton;

    /**
     * Private, so instances come only from bind. The parameters are positional, so a new view
     * needs a field, a parameter here and an argument at the same place in bind's list.
     */
    private FragmentMoreStuffBinding(@NonNull ScrollView rootView, @NonNull View cvImpactView,
            @NonNull TextView tvMagicBagNumber, @NonNull TextView tvMagicBagsSaved, @NonNull View miBagsSaved,
            @NonNull LargeMenuItemView miTelvaRex, @NonNull LargeMenuItemView miDranoNia,
            @NonNull View miInviteFriend, @NonNull TextView tvInviteFriend, @NonNull TextView tvInviteFriendNumber,
            @NonNull MenuItemView miProfile, @NonNull MenuItemView miAddVoucher, @NonNull MenuItemView miBlog,
            @NonNull MenuItemView helpDesk, @NonNull MenuItemView miTerms, @NonNull MenuItemView miDeliveryTerms,
            @NonNull MenuItemView miSwitchMode, @NonNull View alriVel, @NonNull TextView tvAlriVelButton) {
        this.rootView = rootView;
        this.cvImpactView = cvImpactView;
        this.tvMagicBagNumber = tvMagicBagNumber;
        this.tvMagicBagsSaved = tvMagicBagsSaved;
        this.miBagsSaved = miBagsSaved;
        this.miTelvaRex = miTelvaRex;
        this.miDranoNia = miDranoNia;
        this.miInviteFriend = miInviteFriend;
        this.tvInviteFriend = tvInviteFriend;
        this.tvInviteFriendNumber = tvInviteFriendNumber;
        this.miProfile = miProfile;
        this.miAddVoucher = miAddVoucher;
        this.miBlog = miBlog;
        this.helpDesk = helpDesk;
        this.miTerms = miTerms;
        this.miDeliveryTerms = miDeliveryTerms;
        this.miSwitchMode = miSwitchMode;
        this.alriVel = alriVel;
        this.tvAlriVelButton = tvAlriVelButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreStuffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater take layout parameters
        // from it without adding the view. A null parent is allowed here.
        View root = inflater.inflate(R.layout.fragment_more_stuff, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreStuffBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so if several views are missing, the exception
        // names the first one in this list. The root must be a ScrollView or the cast throws
        // ClassCastException. cvImpactView, miBagsSaved, miInviteFriend and alriVel take no cast
        // and accept any view type.
        return new FragmentMoreStuffBinding((ScrollView) rootView,
                require(rootView, R.id.cvImpactView),
                (TextView) require(rootView, R.id.tvMagicBagNumber),
                (TextView) require(rootView, R.id.tvMagicBagsSaved),
                require(rootView, R.id.miBagsSaved),
                (LargeMenuItemView) require(rootView, R.id.miTelvaRex),
                (LargeMenuItemView) require(rootView, R.id.miDranoNia),
                require(rootView, R.id.miInviteFriend),
                (TextView) require(rootView, R.id.tvInviteFriend),
                (TextView) require(rootView, R.id.tvInviteFriendNumber),
                (MenuItemView) require(rootView, R.id.miProfile),
                (MenuItemView) require(rootView, R.id.miAddVoucher),
                (MenuItemView) require(rootView, R.id.miBlog),
                (MenuItemView) require(rootView, R.id.helpDesk),
                (MenuItemView) require(rootView, R.id.miTerms),
                (MenuItemView) require(rootView, R.id.miDeliveryTerms),
                (MenuItemView) require(rootView, R.id.miSwitchMode),
                require(rootView, R.id.alriVel),
                (TextView) require(rootView, R.id.tvAlriVelButton));
    }

    /**
     * Finds the view with the given id among rootView's descendants. If it is absent, throws a
     * NullPointerException whose message carries the package-qualified resource name, for example
     * one ending in id/miBlog when that view is missing.
     */
    private static View require(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
