package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * View binding of the notification settings screen (layout activity_notification_settings): the
 * push and newsletter switches, the row of reminder days and the save button.
 */
public final class NotificationSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final SwitchCompat pushSwitch;

    @NonNull
    public final SwitchCompat newsletterSwitch;

    @NonNull
    public final LinearLayout reminderDays;

    @NonNull
    public final Button saveButton;

    private NotificationSettingsBinding(@NonNull LinearLayout rootLayout, @NonNull ToolbarBinding toolbar,
            @NonNull SwitchCompat pushSwitch, @NonNull SwitchCompat newsletterSwitch,
            @NonNull LinearLayout reminderDays, @NonNull Button saveButton) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.pushSwitch = pushSwitch;
        this.newsletterSwitch = newsletterSwitch;
        this.reminderDays = reminderDays;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_notification_settings, null, false);
        return new NotificationSettingsBinding((LinearLayout) root,
                ToolbarBinding.bind(root.findViewById(R.id.toolbar)),
                (SwitchCompat) root.findViewById(R.id.pushSwitch),
                (SwitchCompat) root.findViewById(R.id.newsletterSwitch),
                (LinearLayout) root.findViewById(R.id.reminderDays),
                (Button) root.findViewById(R.id.saveButton));
    }
}
