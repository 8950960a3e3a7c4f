/*
 * Hosts the onboarding carousel. It inflates the layout into a nullable binding, fills a
 * ViewPager2 with four fixed pages, links dot tabs, wires four buttons, registers a page-change
 * listener and a back handler, and observes navigation events from an activity-scoped
 * LoginViewModel. The binding is set only between onCreateView and onDestroyView.
 * getCurrentPageName and the listeners dereference it with !!, so they must run only while the
 * view exists. onPageChangeCallback is set in onViewCreated and unregistered in onDestroyView.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import analytics.AnalyticsManager

import app.checkout.payment.DispatchingClickListener
import app.databinding.TabPagerBinding
import app.ui.cookies.ToolbarBackClickListener

import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.adyen.checkout.qrcode.ViewClickDispatcher
import com.adyen.checkout.card.TaggedClickListener

import config.AppConfig

import kotlin.jvm.internal.FunctionAdapter

/**
 * Fragment for the onboarding carousel
 * with lottie animation boards
 */
class OnboardingFragment : Fragment() {
    /**
     * lateinit: onDestroyView reads it, so it relies on onViewCreated having run first.
     */
    lateinit var onPageChangeCallback: OnboardingPageChangeListener

    /**
     * Scoped to the host activity, so fragments of that activity share one LoginViewModel
     * instance; it is created on first access of value.
     */
    val viewModel: Lazy<LoginViewModel> = activityViewModels()

    var eventTrackingManager: AnalyticsManager = AnalyticsManager
    var binding: TabPagerBinding? = null
    /**
     * True until the back button has faded in once; the page listener sets it again on page 0, so
     * reaching page 1 from the first page animates again.
     */
    var showBackButtonAnimation = true

    companion object {
        const val initialPage = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate =
            inflater.inflate(R.layout.onboarding_fragment, container, false)

        val binding =
            TabPagerBinding.bind(inflate)
        this.binding = binding

        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering before the binding is cleared stops the ViewPager2 from keeping a listener
        // that holds this fragment.
        binding!!.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val viewBindingBinding = binding!!

        // Prepare items
        val onboardingItems =
            listOf(
                OnboardingItemData(
                    "screen_01_onboarding_flow.json",
                    getString(R.string.onboarding_explore_title),
                    getString(R.string.onboarding_explore_body)
                ),
                OnboardingItemData(
                    "screen_02_onboarding_flow.json",
                    getString(R.string.onboarding_ready_title),
                    getString(R.string.onboarding_ready_body)
                ),
                OnboardingItemData(
                    "screen_03_onboarding_flow.json",
                    getString(R.string.onboarding_reserve_title),
                    getString(R.string.onboarding_reserve_body)
                ),
                OnboardingItemData(
                    "screen_04_onboarding_flow.json",
                    getString(R.string.onboarding_collect_title),
                    getString(R.string.onboarding_collect_body)
                )
            )

        // Setup ViewPager2
        val adapter = OnboardingAdapter(onboardingItems)
        viewBindingBinding.viewPager.setAdapter(adapter)

        // Connect TabLayout with ViewPager2 to show dots for navigation
        val binding = binding!!
        // The empty configure lambda leaves tab text unset, so the tabs act only as page dots.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }
            .attach()

        // Click listeners for the next, back, skip and "Got it" buttons
        viewBindingBinding.thirdButton.setOnClickListener(ToolbarBackClickListener(1, this))

        viewBindingBinding
            .firstButton
            .setOnClickListener(ViewClickDispatcher(3, this))
        viewBindingBinding
            .titleText
            .setOnClickListener(DispatchingClickListener(3, this))
        viewBindingBinding
            .secondButton
            .setOnClickListener(TaggedClickListener(4, this))
        // Listen for page changes
        this.onPageChangeCallback = OnboardingPageChangeListener(this)
        this.binding!!.viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // observers
        viewModel.value.navigation.observe(
            viewLifecycleOwner,
            FunctionObserver(NavigationHandler(this))
        )

        // Back press handling
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(this))

        // Reads the saved user id with null as the default.
        AppConfig.currentUserId = AppConfig.settings.getString("currentUserId", null)
    }

    /**
     * Maps the current page index to its analytics name; an index outside 0..3 yields an empty
     * string. Example: page 2 gives Be_On_time.
     */
    fun getCurrentPageName(): String = when(this.binding!!.viewPager.currentItem) {
        0 -> "Explore_The_Stores"
        1 -> "Its_A_Surprise"
        2 -> "Be_On_time"
        3 -> "Collect_And_Celebrate"
        else -> ""
    }


    /**
     * Wrapper that adapts a `(T) -> Unit` lambda to Android's `Observer<T>`.
     */
    class FunctionObserver<T>(
        val function: Function1<T, *>
    ) : Observer<T>, FunctionAdapter {

        override fun onChanged(value: T) {
            function.invoke(value)
        }

        /**
         * Equal to any Observer that is also a FunctionAdapter wrapping the same function, so two
         * wrappers of one lambda count as the same observer.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> &&
                    other is FunctionAdapter &&
                    function == other.getFunctionDelegate()

        /**
         * Hashes on the wrapped function to stay consistent with equals.
         */
        override fun hashCode(): Int = function.hashCode()

        override fun getFunctionDelegate(): Function1<T, *> = function
    }

}
