/*
 * Holds every view of the notification settings screen: a header, two rows with toggles, six daily
 * reminder selectors, three titles, a divider and a save button. inflate creates the layout and
 * bind looks up each view by id. bind passes them to the constructor in its parameter order, so
 * adding or moving a view means changing the fields, the constructor and bind together. getRoot
 * returns the root layout that bind was given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.DailyReminderSelectorView;

public final class NotificationSettingsBinding {

    @NonNull
    public final View divider;

    /**
     * Built by bind around the view whose id is headerBinding.
     */
    @NonNull
    public final HeaderBinding headerBinding;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * One of six reminder selectors, first to sixth, each found by its own id.
     */
    @NonNull
    public final DailyReminderSelectorView reminderFifth;

    @NonNull
    public final DailyReminderSelectorView reminderFirst;

    @NonNull
    public final DailyReminderSelectorView reminderFourth;

    @NonNull
    public final DailyReminderSelectorView reminderSecond;

    @NonNull
    public final DailyReminderSelectorView reminderSixth;

    @NonNull
    public final DailyReminderSelectorView reminderThird;

    @NonNull
    public final LinearLayout rowFirst;

    @NonNull
    public final LinearLayout rowSecond;

    @NonNull
    public final TextView titleFirst;

    @NonNull
    public final TextView titleSecond;

    @NonNull
    public final TextView titleThird;

    @NonNull
    public final SwitchCompat toggleFirst;

    @NonNull
    public final SwitchCompat toggleSecond;

    /**
     * Parameter order is the one bind uses, not the field order: root, save button, first
     * reminder, both rows, second reminder, first toggle, divider, second toggle, third and fourth
     * reminders, header, fifth reminder, the three titles, sixth reminder.
     */
    public NotificationSettingsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull DailyReminderSelectorView dailyReminderSelectorView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull DailyReminderSelectorView dailyReminderSelectorView2, @NonNull SwitchCompat switchCompat, @NonNull View view, @NonNull SwitchCompat switchCompat2, @NonNull DailyReminderSelectorView dailyReminderSelectorView3, @NonNull DailyReminderSelectorView dailyReminderSelectorView4, @NonNull HeaderBinding headerBinding, @NonNull DailyReminderSelectorView dailyReminderSelectorView5, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull DailyReminderSelectorView dailyReminderSelectorView6) {
        this.rootLayout = constraintLayout;
        this.saveButton = button;
        this.reminderFirst = dailyReminderSelectorView;
        this.rowFirst = linearLayout;
        this.rowSecond = linearLayout2;
        this.reminderSecond = dailyReminderSelectorView2;
        this.toggleFirst = switchCompat;
        this.divider = view;
        this.toggleSecond = switchCompat2;
        this.reminderThird = dailyReminderSelectorView3;
        this.reminderFourth = dailyReminderSelectorView4;
        this.headerBinding = headerBinding;
        this.reminderFifth = dailyReminderSelectorView5;
        this.titleFirst = textView;
        this.titleSecond = textView2;
        this.titleThird = textView3;
        this.reminderSixth = dailyReminderSelectorView6;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // The same view that was passed to bind as root.
        return rootLayout;
    }

    /** Inflates the notification settings screen (layout activity_notification_settings). */
    @NonNull
    public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root comes back detached and the caller attaches it, for
        // example as an activity's content view.
        return bind(inflater.inflate(R.layout.activity_notification_settings, null, false));
    }

    @NonNull
    public static NotificationSettingsBinding bind(@NonNull View root) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException. Each lookup
        // uses findViewById, which also checks the root itself and returns null for an absent id,
        // and a view of the wrong type fails its cast at once. The header view is wrapped in a new
        // HeaderBinding whose first argument is null.
        return new NotificationSettingsBinding((ConstraintLayout) root,
                (Button) root.findViewById(R.id.saveButton),
                (DailyReminderSelectorView) root.findViewById(R.id.reminderFirst),
                (LinearLayout) root.findViewById(R.id.rowFirst),
                (LinearLayout) root.findViewById(R.id.rowSecond),
                (DailyReminderSelectorView) root.findViewById(R.id.reminderSecond),
                (SwitchCompat) root.findViewById(R.id.toggleFirst),
                root.findViewById(R.id.divider),
                (SwitchCompat) root.findViewById(R.id.toggleSecond),
                (DailyReminderSelectorView) root.findViewById(R.id.reminderThird),
                (DailyReminderSelectorView) root.findViewById(R.id.reminderFourth),
                new HeaderBinding(null, root.findViewById(R.id.headerBinding)),
                (DailyReminderSelectorView) root.findViewById(R.id.reminderFifth),
                (TextView) root.findViewById(R.id.titleFirst),
                (TextView) root.findViewById(R.id.titleSecond),
                (TextView) root.findViewById(R.id.titleThird),
                (DailyReminderSelectorView) root.findViewById(R.id.reminderSixth));
    }
}
