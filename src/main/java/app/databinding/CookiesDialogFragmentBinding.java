/*
 * Declares the data-binding holder for the cookies dialog layout: the eight dialog views as public
 * final fields and a nullable TrackingConsentViewModel slot. A concrete subclass implements
 * setViewModel and stores the model into mViewModel, which getViewModel returns. inflate obtains
 * the concrete instance through DataBindingUtil, which picks the class registered for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;

/**
 * Binding of the cookies dialog (layout cookies_dialog_fragment): the back arrow, the two accept
 * texts, the two categories' detail links, the save / accept all / decline all buttons and the consent view model the layout reads.
 */
public abstract class CookiesDialogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView acceptStyle1;

    @NonNull
    public final TextView acceptStyle2;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button btnAcceptAll;

    @NonNull
    public final Button btnDeclineAll;

    @NonNull
    public final TextView necessaryDetails;

    @NonNull
    public final TextView marketingDetails;

    /**
     * Written by the subclass's setViewModel (see CookiesDialogFragmentBinding2) and null until
     * then.
     */
    @Nullable
    protected TrackingConsentViewModel mViewModel;

    /**
     * Passes localFieldCount through to ViewDataBinding, which sizes its table of observed fields
     * from it. The views arrive here already looked up and cast by the subclass.
     */
    protected CookiesDialogFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                           ImageView ivBack, TextView acceptStyle1, TextView acceptStyle2,
                                           Button btnSave, Button btnAcceptAll, Button btnDeclineAll,
                                           TextView necessaryDetails, TextView marketingDetails) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.acceptStyle1 = acceptStyle1;
        this.acceptStyle2 = acceptStyle2;
        this.btnSave = btnSave;
        this.btnAcceptAll = btnAcceptAll;
        this.btnDeclineAll = btnDeclineAll;
        this.necessaryDetails = necessaryDetails;
        this.marketingDetails = marketingDetails;
    }

    /**
     * Abstract, so the generated subclass decides how storing a new model marks the binding dirty.
     */
    public abstract void setViewModel(@Nullable TrackingConsentViewModel viewModel);

    @Nullable
    public TrackingConsentViewModel getViewModel() {
        // Returns whatever was stored last, including null after setViewModel(null).
        return mViewModel;
    }

    @NonNull
    public static CookiesDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The declared return type is this abstract class. The runtime type is whatever
        // DataBindingUtil maps cookies_dialog_fragment to, and the cast happens inside that
        // generic call.
        return DataBindingUtil.inflate(inflater, R.layout.cookies_dialog_fragment, root, attachToRoot);
    }
}
