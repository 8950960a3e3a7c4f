/*
 * Shows the signed-in user's profile as a list of menu rows, each of which opens an edit or
 * settings screen through its click listener. In onStart, the user data held by the account
 * manager is pushed into the view model's LiveData. The observer registered in onCreate then
 * refreshes the version, name, email, phone and country subtitles from that data. onResume reads
 * the user settings separately to decide whether the email row shows its breadcrumb.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import navigation.navigateBack
import app.auth.setStatusBarColor
import databinding.ProfileViewBinding
import app.profile.clicks.EditCountryClickListener
import app.profile.clicks.EditEmailClickListener
import app.profile.clicks.EditNameClickListener
import app.profile.clicks.EditPhoneClickListener
import app.profile.clicks.SolbeNiaClickListener
import app.profile.clicks.LogoutClickListener
import app.profile.clicks.NotificationSettingsClickListener
import app.profile.clicks.PrivacyClickListener
import app.profile.clicks.ProfileActivityBase
import app.ui.ServerSelectionPopup
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import profile.ProfileField
import app.extensions.onClick
import java.util.Locale

class ProfileActivity : ProfileActivityBase() {

  val viewModel by viewModels<ProfileViewModel>()

  companion object {

    @JvmStatic
    fun openEditData(activity: ProfileActivity, field: ProfileField) {
      // The chosen field travels as the "DATA" extra, and the slide animation is set right after
      // startActivity so it applies to this transition.
      val editDataIntent = Intent(activity, EditDataActivity::class.java).apply {
        putExtra("DATA", field)
      }
      activity.startActivity(editDataIntent)
      activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
  }

  /**
   * Enabled from creation, so system back goes through navigateBack instead of the default finish.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      navigateBack(this@ProfileActivity)
    }
  }

  private lateinit var binding: ProfileViewBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run first, because the observer, the listeners and the paddings all read binding.
    initBinding()
    onBackPressedDispatcher.addCallback(
      backPressedCallback
    )
    // Fires on every setValue, including the one in onStart, so the subtitles follow the latest
    // stored user data each time the screen becomes visible again.
    viewModel.userLiveData.observe(
      this
    ) {
      setVersionTitle()
      setNameSubtitle()
      setEmailSubtitle()
      setPhoneSubtitle()
      setAddressSubTitle()
    }
    setToolbarTitle()
    setUpVersionPopup()
    setClickListeners()
    setTopSectionListener()
    setStatusBarColor(window, this, R.color.neutral_10)
    setPaddings()
  }

  override fun onDestroy() {
    // Detaches the callback from the dispatcher before the activity is torn down.
    backPressedCallback.remove()
    super.onDestroy()
  }

  private fun setPaddings() {
    applyPaddingToView(binding.toolbar.toolbar, binding.svMenuItems)
  }

  private fun initBinding() {
    binding = ProfileViewBinding.inflate(layoutInflater, null, false)
    setContentView(binding.root)
  }

  private fun setEmailSubtitle() {
    binding.miEmail.setSubTitle(viewModel.userLiveData.value?.email)
  }

  @Suppress("kotlin:S6112")
  private fun setAddressSubTitle() {
    // A Locale with an empty language and only the stored ISO country gives the country name in
    // the device language, for example "FR" gives "France" on an English device; any exception
    // falls back to the unknown-country string.
    val homePopupText = try {
      Locale("", viewModel.accountManager.getUserData().countryIso).displayCountry
    } catch (e: Exception) {
      getString(R.string.country_unknown)
    }
    binding.miCountry.setSubTitle(homePopupText)
  }

  private fun setPhoneSubtitle() {
    val phoneNumberFormatted = with(viewModel) {
      // With no phone number, the subtitle is an empty string.
      if (viewModel.userLiveData.value?.phoneNumber != null) {
        // Falls back to the suggested country code when the user has none
        val proposedCountryCode = if (userLiveData.value?.phoneCountryCode != null) {
          userLiveData.value?.phoneCountryCode
        } else {
          accountManager.getUserSettings().phoneCountryCodeSuggestion
        }
        // Every plus sign is stripped from both parts so exactly one leading plus remains, for
        // example code "+33" and number "612345678" become "+33612345678", which is then formatted
        // for the user's countryIso.
        val phoneNumber = userLiveData.value?.phoneNumber!!.replace("+", "")
        val phoneToVerify = "+" + (proposedCountryCode?.replace("+", "") ?: "") + phoneNumber
        PhoneNumberUtils.formatNumber(phoneToVerify, userLiveData.value?.countryIso)
      } else {
        ""
      }
    }
    binding.miPhoneNumber.setSubTitle(phoneNumberFormatted)
  }

  private fun setNameSubtitle() {
    // A missing or blank name shows the optional-name label, lowercased with the default locale,
    // in parentheses.
    binding.miName.setSubTitle(
      if (viewModel.userLiveData.value?.name.isNullOrBlank()) {
        "(" + resources.getString(R.string.profile_edit_name_optional).lowercase(Locale.getDefault()) + ")"
      } else {
        viewModel.userLiveData.value?.name
      }
    )
  }

  private fun setTopSectionListener() {
    binding.toolbar.backButton.setOnClickListener {
      navigateBack(this)
    }
  }

  private fun setClickListeners() {
    binding.miName.onClick(EditNameClickListener(this))
    binding.miEmail.onClick(EditEmailClickListener(this))
    binding.miPhoneNumber.onClick(EditPhoneClickListener(this))
    binding.miCountry.onClick(EditCountryClickListener(this))
    binding.miNotificationSettings.onClick(NotificationSettingsClickListener(this))
    binding.miUnlockedStores.onClick(SolbeNiaClickListener(this))
    binding.miPrivacy.onClick(PrivacyClickListener(this))
    binding.miLogout.onClick(LogoutClickListener(this))
  }

  private fun setUpVersionPopup() {
    ServerSelectionPopup(this, binding.tvVersion)
  }

  private fun setVersionTitle() {
    // A fixed literal, so every user update writes the same text.
    binding.tvVersion.text = "23.3.1 (9244)"
  }

  private fun setToolbarTitle() {
    binding.toolbar.title.setText(R.string.profile_toolbar_title)
  }

  override fun onResume() {
    super.onResume()
    // The breadcrumb shows while the email is unverified or a change request is pending, and it is
    // rechecked on each resume.
    val showEmailBreadcrumb =
      viewModel.accountManager.getUserSettings().isUserEmailVerified.not() ||
          viewModel.accountManager.getUserSettings().hasActiveEmailChangeRequest
    binding.miEmail.setEmailBreadcrumb(showEmailBreadcrumb)
  }

  override fun onStart() {
    super.onStart()
    // setValue is synchronous and must run on the main thread, and it triggers the observer
    // registered in onCreate.
    viewModel.userLiveData.setValue(viewModel.accountManager.getUserData())
  }

}
