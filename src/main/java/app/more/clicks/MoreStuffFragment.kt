/*
 * Builds the "more" menu screen and keeps its rows in step with the user's mode, impact figures
 * and referral state. onCreateView binds the layout first, because onViewCreated, onResume and the
 * update methods all reach the views through the lateinit binding. onViewCreated subscribes a
 * padding observer to the host MainActivity, registers the impact and referral observers, sets row
 * visibility and click listeners, and then starts the impact fetch. onResume fills rows from
 * cached AppConfig values right away, and onDestroyView removes the padding observer from the
 * activity's disposables.
 */
package app.more.clicks

import app.base.BaseFragment as BaseMoreFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.auth.Analytics
import app.auth.BottomNavDialog
import app.auth.isNullOrEmpty
import app.browse.multistore.ClickDispatcher
import app.databinding.FragmentMoreStuffBinding
import app.main.handlers.MainClickListener
import app.repository.UserRepository
import app.ui.LoadingPopup
import app.ui.cookies.ToolbarBackClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import config.AppConfig
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger2
import app.ui.flow.MarginActivity.Margins as Insets
import observers.ObserverWrapper

class MoreStuffFragment : BaseMoreFragment() {

    /**
     * Created lazily by viewModels(), so it is scoped to this fragment and survives configuration
     * changes.
     */
    val viewModel: FragmentMoreViewModel by viewModels()

    /**
     * Must be injected before onViewCreated, which reads user settings from it for the title and
     * delivery-terms rows.
     */
    @Inject
    lateinit var userRepository: UserRepository

    lateinit var binding: FragmentMoreStuffBinding

    /**
     * Kept so onDestroyView can remove the same observer instance that onViewCreated registered
     * with the activity.
     */
    private var marginObserver: ObserverWrapper<Insets>? = null

    var loadingPopup: LoadingPopup? = null

    override fun destination(): BottomNavDialog.Destination
        = BottomNavDialog.Destination.MORE

    /**
     * Two checks decide visibility. The parameter handles the first block, and
     * viewModel.isCustomerMode() handles the second, which runs last and wins on any shared row.
     * For example, with customerMode false and isCustomerMode() true, miTerms is set VISIBLE and
     * then GONE. helpDesk is likewise hidden by the first block but shown again by the second
     * whenever the view model is not in customer mode.
     */
    fun applyModeVisibility(customerMode: Boolean) {
        binding.apply {
            val magicBagsVisibility = if (customerMode) View.GONE else View.VISIBLE
            miAddVoucher.visibility = magicBagsVisibility
            cvImpactView.visibility = magicBagsVisibility
            miBagsSaved.visibility = magicBagsVisibility

            if (customerMode) {
                miSwitchMode.setTitle(R.string.more_stuff_menu_item_customer_mode)
                miInviteFriend.visibility = View.GONE
                helpDesk.visibility = View.GONE
            } else {
                miSwitchMode.setTitle(R.string.more_stuff_menu_item_business_mode)
                updateReferralSection(AppConfig.referral())
                miTerms.visibility = View.VISIBLE
                miDeliveryTerms.visibility = if (userRepository.getUserSettings().showManufacturerItems) View.VISIBLE else View.GONE
            }

            if (viewModel.isCustomerMode()) {
                miSwitchMode.visibility = View.VISIBLE
                miTerms.visibility = View.GONE
                alriVel.visibility = View.GONE
                miDeliveryTerms.visibility = View.GONE
            } else {
                miSwitchMode.visibility = View.GONE
                helpDesk.visibility = View.VISIBLE
                miTerms.visibility = View.VISIBLE
                alriVel.visibility = View.VISIBLE
                miDeliveryTerms.visibility = if (userRepository.getUserSettings().showManufacturerItems) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The invite row shows only if the response is non-null, the view model is not in customer
     * mode, the qualification flag is set, and Analytics.dimHilMediator(2) equals "Initiator"
     * ignoring case. A null from that call makes the safe-call comparison false, so the row stays
     * hidden.
     */
    fun updateReferralSection(userReferralResponse: UserReferralResponse?) {
        with(binding) {
            if (userReferralResponse != null &&
                    !viewModel.isCustomerMode() &&
                    Analytics.dimHilMediator(2)?.equals("Initiator", true) == true &&
                    userReferralResponse.isUserQualifiesForReferral) {
                miInviteFriend.visibility = View.VISIBLE
                // With 3 unused referrals the counter shows "3" next to the send-voucher text.
                // With 0, the counter is hidden and the plain invite text is used instead.
                if (userReferralResponse.unusedReferrals > 0) {
                    tvInviteFriendNumber.visibility = View.VISIBLE
                    tvInviteFriend.text = getString(R.string.more_stuff_send_voucher_to_friend)
                    tvInviteFriendNumber.text = userReferralResponse.unusedReferrals.toString()
                } else {
                    tvInviteFriend.text = getString(R.string.more_stuff_invite_friends)
                    tvInviteFriendNumber.visibility = View.GONE
                }
            } else {
                miInviteFriend.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The attachToRoot argument is false because the fragment manager adds the returned view
        // to the container itself.
        val root = inflater.inflate(R.layout.fragment_more_stuff, container, false)
        binding = FragmentMoreStuffBinding.bind(root)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // The view model's repository is read here, while onViewCreated and
            // applyModeVisibility use the injected field.
            miProfile.setExpiredPaymentBreadcrumb(viewModel.userRepository.getUserSettings().hasExpiredPaymentMethods)

            //set cached values immediately
            updateImpact(AppConfig.impact())
            updateReferralSection(AppConfig.referral())

            // This listener replaces the MoreLinkClickListener set on miBlog in onViewCreated,
            // since onResume runs later and a view holds only one click listener. An empty or null
            // URL hides the row instead.
            viewModel.userRepository.getUserSettings().blogUrl.let {
                if (it.isNullOrEmpty()) {
                    miBlog.visibility = View.GONE
                } else {
                    miBlog.setOnClickListener(ClickDispatcher(this@MoreStuffFragment, 1, it))
                }
            }

            viewModel.tracker.trackScreen(AnalyticsEvent.SCREEN_MENU)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the addDisposable call in onViewCreated. The safe cast skips removal if the
        // fragment is no longer attached to a MainActivity.
        marginObserver?.let { (activity as? MainActivity)?.disposables?.remove(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.also {
            // Top margin goes to the top padding, bottom margin plus banner offset to the bottom padding
            val observer = ObserverWrapper(
                { insets: Insets ->
                    with(binding) {
                        root.setPadding(
                            root.paddingLeft,
                            insets.top,
                            root.paddingRight,
                            insets.bottom + it.getBannerOffset(false)
                        )
                    }
                }
            )
            // The observer is registered with the activity's disposables, and taken out of them
            // again when this fragment's view is destroyed.
            it.marginEmitter.subscribe(observer)
            // Both the emitter subscription and the activity's disposables hold the same observer
            // instance.
            it.addDisposable(observer)
            marginObserver = observer
        }

        // Observers are tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // even if the fragment itself lives on.
        viewModel.impact.observe(viewLifecycleOwner, ImpactObserver(this))
        viewModel.userReferral.observe(viewLifecycleOwner, ReferralObserver(this))
        with(binding) {
            if (userRepository.getUserSettings().showManufacturerItems) {
                tvMagicBagsSaved.text = resources.getString(R.string.mnu_order_bags_saved_title)
            }
            miDranoNia.setTitleContentDescription(getString(R.string.voice_over_co2e_saved_title))

            // AppConfig.isMyStoreUser() supplies the first-block flag for applyModeVisibility.
            applyModeVisibility(AppConfig.isMyStoreUser())
            updateImpact(AppConfig.impact())
            miInviteFriend.setOnClickListener(MoreClickListener(this@MoreStuffFragment, 0))

            miTelvaRex.setOnClickListener(MoreNavClickListener(this@MoreStuffFragment, 0))
            miDranoNia.setOnClickListener(MoreInfoClickListener(this@MoreStuffFragment, 0))
            miBagsSaved.setOnClickListener(MainClickListener(1, this@MoreStuffFragment))
            miAddVoucher.setOnClickListener(ToolbarBackClickListener(3, this@MoreStuffFragment))
            miProfile.setOnClickListener(MoreClickListener(this@MoreStuffFragment, 1))
            miBlog.setOnClickListener(MoreLinkClickListener(this@MoreStuffFragment, 1))
            miSwitchMode.setOnClickListener(MoreActionClickListener(this@MoreStuffFragment, 1))
            helpDesk.setOnClickListener(MoreNavClickListener(this@MoreStuffFragment, 1))

            // Terms, delivery terms and the contact button get listeners only outside customer
            // mode, where applyModeVisibility leaves them shown. In customer mode the same rows
            // are hidden.
            if (!viewModel.isCustomerMode()) {
                miTerms.setOnClickListener(MoreInfoClickListener(this@MoreStuffFragment, 1))
            }

            if (!viewModel.isCustomerMode()) {
                miDeliveryTerms.setOnClickListener(MoreLinkClickListener(this@MoreStuffFragment, 0))
            }

            if (!viewModel.isCustomerMode()) {
                tvAlriVelButton.setText(R.string.more_stuff_contact_us_button)
                alriVel.setOnClickListener(MoreActionClickListener(this@MoreStuffFragment, 0))
            }
        }
        val model = viewModel
        // The launch runs after both observers are registered, so a result the view model posts
        // reaches ImpactObserver. viewModelScope is cancelled only when the view model is cleared,
        // not when the view is destroyed.
        model.viewModelScope.launch { model.getImpact() }
    }

    /**
     * Called with the cached AppConfig.impact() in onViewCreated and onResume, so figures appear
     * before the fetch finishes.
     */
    fun updateImpact(impact: Impact) {
        Logger2.log("setImpact()  impact = $impact")
        with(binding) {
            tvMagicBagNumber.text = impact.magicBagCount.toString()
            miTelvaRex.setValue(Utils.getCurrencyFormatting(impact.telvaRex, 1))
            // In the lb case the value is multiplied by 2.2046 and truncated to an Int, so 10.0
            // becomes 22. The kg case passes the raw value to its format string.
            miDranoNia.setValue(
                    if (Utils.isFreedom()) String.format(getString(R.string.co2e_saved_lb_value), (impact.dranoNia * 2.2046).toInt())
                    else String.format(getString(R.string.co2e_saved_kg_value), impact.dranoNia)
            )
        }
    }

    fun showConnectionError(errorMessageResId: Int) {
        // requireContext() throws IllegalStateException if the fragment is not attached when this
        // runs.
        Toast.makeText(context, requireContext().getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
    }
}
