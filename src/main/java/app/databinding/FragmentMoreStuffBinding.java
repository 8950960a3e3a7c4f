package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.app.tgtg.customview.LargeMenuItemView;
import com.app.tgtg.customview.MenuItemView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Views of layout fragment_more_stuff.
 */
public final class FragmentMoreStuffBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cvImpactView;

    @NonNull
    public final TextView tvMagicBagNumber;

    @NonNull
    public final TextView tvMagicBagsSaved;

    @NonNull
    public final LargeMenuItemView miTelvaRex;

    @NonNull
    public final LargeMenuItemView miDranoNia;

    @NonNull
    public final MenuItemView miProfile;

    @NonNull
    public final MenuItemView miAddVoucher;

    @NonNull
    public final MenuItemView miBagsSaved;

    @NonNull
    public final LinearLayout miInviteFriend;

    @NonNull
    public final TextView tvInviteFriend;

    @NonNull
    public final TextView tvInviteFriendNumber;

    @NonNull
    public final MenuItemView miSwitchMode;

    @NonNull
    public final MenuItemView miBlog;

    @NonNull
    public final MenuItemView helpDesk;

    @NonNull
    public final MenuItemView miTerms;

    @NonNull
    public final MenuItemView miDeliveryTerms;

    @NonNull
    public final LinearLayout alriVel;

    @NonNull
    public final TextView tvAlriVelButton;

    public FragmentMoreStuffBinding(@NonNull LinearLayout rootView, @NonNull CardView cvImpactView, @NonNull TextView tvMagicBagNumber, @NonNull TextView tvMagicBagsSaved, @NonNull LargeMenuItemView miTelvaRex, @NonNull LargeMenuItemView miDranoNia, @NonNull MenuItemView miProfile, @NonNull MenuItemView miAddVoucher, @NonNull MenuItemView miBagsSaved, @NonNull LinearLayout miInviteFriend, @NonNull TextView tvInviteFriend, @NonNull TextView tvInviteFriendNumber, @NonNull MenuItemView miSwitchMode, @NonNull MenuItemView miBlog, @NonNull MenuItemView helpDesk, @NonNull MenuItemView miTerms, @NonNull MenuItemView miDeliveryTerms, @NonNull LinearLayout alriVel, @NonNull TextView tvAlriVelButton) {
        this.rootView = rootView;
        this.cvImpactView = cvImpactView;
        this.tvMagicBagNumber = tvMagicBagNumber;
        this.tvMagicBagsSaved = tvMagicBagsSaved;
        this.miTelvaRex = miTelvaRex;
        this.miDranoNia = miDranoNia;
        this.miProfile = miProfile;
        this.miAddVoucher = miAddVoucher;
        this.miBagsSaved = miBagsSaved;
        this.miInviteFriend = miInviteFriend;
        this.tvInviteFriend = tvInviteFriend;
        this.tvInviteFriendNumber = tvInviteFriendNumber;
        this.miSwitchMode = miSwitchMode;
        this.miBlog = miBlog;
        this.helpDesk = helpDesk;
        this.miTerms = miTerms;
        this.miDeliveryTerms = miDeliveryTerms;
        this.alriVel = alriVel;
        this.tvAlriVelButton = tvAlriVelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreStuffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreStuffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_more_stuff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreStuffBinding bind(@NonNull View rootView) {
        // The first missing view is named in the exception, as generated view binding does.
        int id;
        missingId: {
            id = R.id.cvImpactView;
            CardView cvImpactView = ViewBindings.findChildViewById(rootView, id);
            if (cvImpactView == null) {
                break missingId;
            }
            id = R.id.tvMagicBagNumber;
            TextView tvMagicBagNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMagicBagNumber == null) {
                break missingId;
            }
            id = R.id.tvMagicBagsSaved;
            TextView tvMagicBagsSaved = ViewBindings.findChildViewById(rootView, id);
            if (tvMagicBagsSaved == null) {
                break missingId;
            }
            id = R.id.miTelvaRex;
            LargeMenuItemView miTelvaRex = ViewBindings.findChildViewById(rootView, id);
            if (miTelvaRex == null) {
                break missingId;
            }
            id = R.id.miDranoNia;
            LargeMenuItemView miDranoNia = ViewBindings.findChildViewById(rootView, id);
            if (miDranoNia == null) {
                break missingId;
            }
            id = R.id.miProfile;
            MenuItemView miProfile = ViewBindings.findChildViewById(rootView, id);
            if (miProfile == null) {
                break missingId;
            }
            id = R.id.miAddVoucher;
            MenuItemView miAddVoucher = ViewBindings.findChildViewById(rootView, id);
            if (miAddVoucher == null) {
                break missingId;
            }
            id = R.id.miBagsSaved;
            MenuItemView miBagsSaved = ViewBindings.findChildViewById(rootView, id);
            if (miBagsSaved == null) {
                break missingId;
            }
            id = R.id.miInviteFriend;
            LinearLayout miInviteFriend = ViewBindings.findChildViewById(rootView, id);
            if (miInviteFriend == null) {
                break missingId;
            }
            id = R.id.tvInviteFriend;
            TextView tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteFriend == null) {
                break missingId;
            }
            id = R.id.tvInviteFriendNumber;
            TextView tvInviteFriendNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteFriendNumber == null) {
                break missingId;
            }
            id = R.id.miSwitchMode;
            MenuItemView miSwitchMode = ViewBindings.findChildViewById(rootView, id);
            if (miSwitchMode == null) {
                break missingId;
            }
            id = R.id.miBlog;
            MenuItemView miBlog = ViewBindings.findChildViewById(rootView, id);
            if (miBlog == null) {
                break missingId;
            }
            id = R.id.helpDesk;
            MenuItemView helpDesk = ViewBindings.findChildViewById(rootView, id);
            if (helpDesk == null) {
                break missingId;
            }
            id = R.id.miTerms;
            MenuItemView miTerms = ViewBindings.findChildViewById(rootView, id);
            if (miTerms == null) {
                break missingId;
            }
            id = R.id.miDeliveryTerms;
            MenuItemView miDeliveryTerms = ViewBindings.findChildViewById(rootView, id);
            if (miDeliveryTerms == null) {
                break missingId;
            }
            id = R.id.alriVel;
            LinearLayout alriVel = ViewBindings.findChildViewById(rootView, id);
            if (alriVel == null) {
                break missingId;
            }
            id = R.id.tvAlriVelButton;
            TextView tvAlriVelButton = ViewBindings.findChildViewById(rootView, id);
            if (tvAlriVelButton == null) {
                break missingId;
            }
            return new FragmentMoreStuffBinding((LinearLayout) rootView, cvImpactView, tvMagicBagNumber, tvMagicBagsSaved, miTelvaRex, miDranoNia, miProfile, miAddVoucher, miBagsSaved, miInviteFriend, tvInviteFriend, tvInviteFriendNumber, miSwitchMode, miBlog, helpDesk, miTerms, miDeliveryTerms, alriVel, tvAlriVelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
