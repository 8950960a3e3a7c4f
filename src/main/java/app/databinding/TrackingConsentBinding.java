/*
 * Data binding base for the tracking consent screen: back and close buttons, two switches, three
 * texts, two action buttons and their layout, plus the view model bound into them. The concrete
 * subclass supplies the views and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;

public abstract class TrackingConsentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Switch firstSwitch;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Switch secondSwitch;

    @NonNull
    public final Button secondButton;

    /**
     * Starts null; this class never assigns it.
     */
    public TrackingConsentViewModel mViewModel;

    public TrackingConsentBinding(Object _bindingComponent, View _root, Button acceptButton,
                                  Button declineButton, ImageButton closeBtn,
                                  AppCompatImageButton back, LinearLayout buttons,
                                  Switch descriptionSwitch, Switch descriptionTxt, TextView footerSwitch,
                                  TextView footerTxt, TextView title) {
        // The 1 tells ViewDataBinding to reserve one slot for an observed field.
        super(_bindingComponent, _root, 1);
        this.firstButton = acceptButton;
        this.secondButton = declineButton;
        this.closeButton = closeBtn;
        this.backButton = back;
        this.buttonsLayout = buttons;
        // Fields are filled by position, not by parameter name: the Switch descriptionTxt becomes
        // secondSwitch, footerSwitch becomes titleText, footerTxt becomes descriptionText and
        // title becomes footerText.
        this.firstSwitch = descriptionSwitch;
        this.secondSwitch = descriptionTxt;
        this.titleText = footerSwitch;
        this.descriptionText = footerTxt;
        this.footerText = title;
    }

    public abstract void setViewModel(TrackingConsentViewModel viewModel);
}
