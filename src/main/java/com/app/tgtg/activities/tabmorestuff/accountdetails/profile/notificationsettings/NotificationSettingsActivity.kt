/*
 * Reads the settings from the server through handleOptedOutFlow, shows them in onOptedOutFlowDone,
 * and records the user's edits in the view model (newsletterOptIn and dailyReminder). The Save
 * button's enabled state is the unsaved-changes flag: onSettingsChanged turns it on, while showing
 * fresh data or starting a save turns it off, and back asks whether to save only while it is on.
 * saveChanges receives false from the Save button and true from the leave prompt. Every onResume
 * reads the push permission again and calls RefreshIfPendingAction.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.setStatusBarColor
import app.databinding.NotificationSettingsBinding
import app.order.UserDataManager
import app.notifications.NotificationSwitchListener
import app.notifications.NotificationToggleAction
import app.notifications.OpenSystemNotificationSettingsAction
import app.notifications.RefreshIfPendingAction
import app.notifications.handleOptedOutFlow
import app.notifications.saveChanges
import app.ui.ConfirmPopupBuilder
import app.ui.LoadingPopup
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.DailyReminder
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch
import navigation.navigateBack

/**
 * Notification settings: the system's push permission (changed in the system settings), the
 * email newsletter and the days of the daily reminder. Changes are kept on the screen until Save;
 * leaving with unsaved changes asks whether to save them.
 */
class NotificationSettingsActivity : BaseActivity() {

    val viewModel: NotificationSettingsViewModel by viewModels()

    lateinit var binding: NotificationSettingsBinding

    /**
     * Lazy, so the popup is created only on first use; onDestroy checks isInitialized so it does
     * not create one just to hide it.
     */
    val loadingPopup = lazy { LoadingPopup(this) }

    /** Set while the settings should be read from the server again when the screen shows. */
    var refreshPending = true

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The Save button's enabled state is the only record of unsaved changes on this
            // screen.
            if (binding.saveButton.isEnabled) {
                askToSave()
            } else {
                navigateBack(this@NotificationSettingsActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(window, this, R.color.neutral_10)
        applyPaddingToView(binding.headerBinding.root, binding.saveButton)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.headerBinding.titleView.setText(R.string.notification_settings_title)
        // NotificationToggleAction receives every value of the view model's loading state.
        viewModel.loading.observe(this, NotificationToggleAction(this))

        // The push permission belongs to the system, so the switch only leads there.
        binding.toggleFirst.setOnClickListener {
            // The click has already flipped the switch; setting it back to the real permission
            // state undoes that before the system settings open.
            binding.toggleFirst.isChecked = viewModel.arePushNotificationsEnabled(this)
            OpenSystemNotificationSettingsAction(this).invoke()
        }
        binding.toggleSecond.setOnCheckedChangeListener(NotificationSwitchListener(this))
        binding.saveButton.setOnClickListener {
            // false marks a save started from the button; the leave prompt passes true.
            lifecycleScope.launch { saveChanges(this@NotificationSettingsActivity, false) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The permission may have been changed in the system settings meanwhile.
        viewModel.brzUpdatePushOptIn(this)
        // The switch always shows the real permission state, never an unsaved choice.
        binding.toggleFirst.isChecked = viewModel.arePushNotificationsEnabled(this)
        RefreshIfPendingAction(this).invoke()
    }

    override fun onDestroy() {
        // Removed by hand because the callback was added without an owner; this runs before
        // super.onDestroy.
        backPressedCallback.remove()
        if (loadingPopup.isInitialized() && loadingPopup.value.isShowing) {
            loadingPopup.value.hideLoading()
        }
        super.onDestroy()
    }

    /** Reads the settings from the server again; unsaved changes on the screen are dropped. */
    fun refreshData() {
        // Cleared before the read is launched.
        refreshPending = false
        lifecycleScope.launch { handleOptedOutFlow(this@NotificationSettingsActivity) }
    }

    /** Shows the settings just read. */
    fun onOptedOutFlowDone() {
        // The newsletter choice comes from the stored user settings, while the reminder days come
        // from the view model, or a default DailyReminder when it holds none.
        val settings = UserDataManager.getUserSettings()
        viewModel.newsletterOptIn = settings.wantsNewsletter()
        binding.toggleSecond.isChecked = viewModel.newsletterOptIn
        showReminderDays(viewModel.dailyReminder ?: DailyReminder())
        // Data just read has nothing to save.
        binding.saveButton.isEnabled = false
    }

    /** A setting was changed by the user: it is taken over and can now be saved. */
    fun onSettingsChanged() {
        // Reads the switch itself, so a change to a reminder day also stores whatever state the
        // newsletter switch is in.
        viewModel.newsletterOptIn = binding.toggleSecond.isChecked
        binding.saveButton.isEnabled = true
    }

    /** While saving, the same changes cannot be sent twice. */
    fun setLoadingState() {
        // Turning Save off also means back no longer asks whether to save.
        binding.saveButton.isEnabled = false
    }

    private fun showReminderDays(reminder: DailyReminder) {
        // There are six selectors, so no selector is shown for Sunday.
        val selectors = listOf(
            binding.reminderFirst, binding.reminderSecond, binding.reminderThird,
            binding.reminderFourth, binding.reminderFifth, binding.reminderSixth,
        )
        // The six selectors stand for Monday to Saturday.
        for ((index, selector) in selectors.withIndex()) {
            // DayOfWeek.of(1) is MONDAY, so index 0 gives MONDAY and index 5 gives SATURDAY.
            val day = DayOfWeek.of(index + 1)
            // The arguments are the short local label, the enum name as the key, the current
            // choice from the map (null when the day is missing), and the full English name.
            selector.bind(
                day.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                day.name,
                reminder.days[day.name],
                day.getDisplayName(TextStyle.FULL, Locale.ENGLISH),
            ) { selected ->
                val days = (viewModel.dailyReminder ?: DailyReminder()).days.toMutableMap()
                days[day.name] = selected
                viewModel.dailyReminder = DailyReminder(days)
                selector.daySelected = selected
                // The selector's flag and look are updated here, not by the selector itself.
                selector.applySelectedState(selected)
                onSettingsChanged()
            }
        }
    }

    private fun askToSave() {
        val popup = ConfirmPopupBuilder(this)
        popup.setTitle(R.string.notification_settings_unsaved_title)
        popup.setPositiveText(R.string.notification_settings_unsaved_save)
        popup.setPositiveBtnAction {
            // Saving from the leave prompt passes true, unlike the Save button.
            lifecycleScope.launch { saveChanges(this@NotificationSettingsActivity, true) }
        }
        popup.setNegativeText(R.string.notification_settings_unsaved_discard)
        // Discarding leaves without saving, and the edits on the screen are lost.
        popup.negativeAction = { navigateBack(this) }
        popup.show()
    }
}
