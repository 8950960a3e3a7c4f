/*
 * Shows the referral screen: coupon cards the user can send, a no-coupons block and an FAQ, and
 * lets the user share an invite through the system share sheet. onCreate binds the layout,
 * observes the view model's LiveData, wires the click handlers and the horizontal coupon list, and
 * then loads the referral data. It either takes that data from AppConfig or fetches it in the
 * background while a loading popup shows. The invite button and shareCoupon both end in
 * shareInvite, which logs an analytics event and opens a chooser. shareCoupon first uses Firebase
 * Dynamic Links to shorten a link that carries the coupon code.
 */
package com.app.tgtg.activities.tabmorestuff.invitefriends

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.component2
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync

import config.AppConfig
import databinding.ActivityInviteFriendsBinding
import base.BaseActivity
import invite.CouponPresenter
import invite.InviteFriendsView
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import androidx.recyclerview.widget.PagerSnapHelper
import util.UiUtils as CheckoutInboxBindingAdapter
import navigation.closeActivity
import app.ui.FaqItemView
import app.ui.LoadingPopup

import kotlinx.coroutines.launch

class InviteFriendsActivity : BaseActivity(), InviteFriendsView {

    private val viewModel: InviteFriendsViewModel by viewModels()
    /**
     * Built lazily from this activity the first time loading is observed or onDestroy checks it.
     */
    private val helper by lazy { LoadingPopup(this) }
    lateinit var binding: ActivityInviteFriendsBinding

    lateinit var adapter: CouponPresenter

    /**
     * Enabled from the start, so every back press closes the screen with the animation, including
     * the toolbar arrow, which is routed through the dispatcher.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeActivity(this@InviteFriendsActivity, withAnimation = true)
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        CheckoutInboxBindingAdapter.setStatusBarColor(window, this, R.color.blue_20)
        onBackPressedDispatcher.addCallback(backPressCallback)

        with(viewModel) {
            androidx.databinding.a_2.s(referralResult, this@InviteFriendsActivity) {
                binding.errorView.visibility = View.GONE
            }

            // Shows the popup when loading turns true and it is not yet showing; every other case
            // calls hideLoading.
            loadingView.observe(this@InviteFriendsActivity) { loading ->
                if (loading && !helper.isShowing) helper.showAtAnchor(window.decorView) else helper.hideLoading()
            }

            androidx.databinding.a_2.s(vouchers, this@InviteFriendsActivity) { data: UserReferralResponse ->
                with(binding) {
                    // A null coupon list and an empty one both hide the list and show the
                    // no-coupons block; otherwise the coupons go to the adapter and the list is
                    // shown.
                    if (!data.userReferralCoupon.isNullOrEmpty()) {
                        adapter.submitVoucher(data.userReferralCoupon)
                        voucherList.visibility = View.VISIBLE
                        noCouponsAvailableBlock.visibility = View.GONE
                    } else {
                        voucherList.visibility = View.GONE
                        noCouponsAvailableBlock.visibility = View.VISIBLE
                    }
                }
            }
        }

        with(binding) {
            ivToolbarBack.setOnClickListener {
                // Goes through the dispatcher so backPressCallback handles the arrow exactly like
                // the system back button.
                onBackPressedDispatcher.onBackPressed()
            }
            // Shares the generic voucher message, which has no link; sharing a single coupon goes
            // through shareCoupon instead.
            btnInviteFriend.setOnClickListener {
                shareInvite(
                    getString(R.string.referral_share_message_with_voucher),
                    getString(R.string.referral_share_subject_with_voucher),
                )
            }
            tvFaqSeeTerms.setOnClickListener {
                // Smoothly scrolls the content vertically to the FAQ container's top offset.
                binding.cvInviteFriendsContent.smoothScrollTo(0, binding.faqItemView.top)
            }

            // Expands or collapses the hidden FAQ section
            expandableFixedView.setOnClickListener {
                faqHiddenView.visibility =
                    if (faqHiddenView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }

            tvToolbarTitle.text = getString(R.string.invite_friends_send_voucher_title)

            faqItemView.apply {
                // Cleared first so that only the three items added here appear, in this order;
                // each FaqItemView takes a drawable, then a heading string, then a message string.
                removeAllViews()
                val gfx1 = getString(R.string.invite_friends_faq_new_customers_title)
                val title1 = getString(R.string.invite_friends_faq_new_customers_message)
                addView(FaqItemView(this@InviteFriendsActivity, R.drawable.gfx_invite_friends_faq_new, gfx1, title1))

                val gfx2 = getString(R.string.invite_friends_faq_share_within_country_title)
                val title2 = getString(R.string.invite_friends_faq_share_within_country_message)
                addView(FaqItemView(this@InviteFriendsActivity, R.drawable.gfx_invite_friends_faq_world, gfx2, title2))

                val gfx3 = getString(R.string.invite_friends_faq_see_impact_title)
                val title3 = getString(R.string.invite_friends_faq_see_impact_message)
                addView(FaqItemView(this@InviteFriendsActivity, R.drawable.gfx_invite_friends_faq_voucher, gfx3, title3))
            }

        }


        // Passes the activity as the InviteFriendsView, which is the type that declares
        // shareCoupon.
        adapter = CouponPresenter(this)
        binding.voucherList.apply {
            setHasFixedSize(false)
            // The horizontal layout and PagerSnapHelper make the coupons scroll sideways and
            // settle on one card at a time.
            layoutManager = LinearLayoutManager(this@InviteFriendsActivity, RecyclerView.HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(this)
            adapter = this@InviteFriendsActivity.adapter
        }

        val openedFromString: String? = viewModel.openedFromString()

        // When the screen is opened from the me page, the referral is already cached in AppConfig,
        // so it is set directly with no network call and no popup; if the cache is empty it falls
        // back to UserReferralResponse(false, 0). Any other openedFrom value, or none at all,
        // turns loading on and fetches through getReferral, which turns loading off at its end.
        when {
            openedFromString != null && openedFromString == "MePage" -> viewModel.setReferral(
                AppConfig.referral() ?: UserReferralResponse(false, 0),
            )
            else -> with(viewModel) {
                loading(true)
                viewModelScope.launch {
                    getReferral()
                }
            }
        }

        // Reported as soon as setup finishes, before any fetched referral arrives.
        reportFullyDrawn()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Hides a popup that is still up, for example when the screen closes mid-fetch, so it is
        // not left on the destroyed window.
        if (helper.isShowing) helper.hideLoading()
        // The callback was added without a lifecycle owner, so it is removed by hand here.
        backPressCallback.remove()

    }


    /**
     * Logs the invite event before the chooser opens, so the event is counted even if the user
     * then cancels. On API 22 and up, the chooser broadcasts to ShareCouponReceiver through the
     * PendingIntent once a target is picked; older versions open a chooser without that callback.
     */
    fun shareInvite(text:String, title:String){

            viewModel.sendInviteEvent()

            // Create an Intent that is broadcast once the user selects a target (such as an app)
            val shareCoupon = Intent(this, ShareCouponReceiver::class.java)

            // Create a mutable PendingIntent for the broadcast
            val pendingIntent: PendingIntent =
                PendingIntent.getBroadcast(
                    this,
                    300,
                    shareCoupon,
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                )

            // Prepare the intent to open the system share sheet
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
                CheckoutInboxBindingAdapter.dpToPx(48)
                CheckoutInboxBindingAdapter.dpToPx(10)

                val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                    // Plain text only: the message and subject strings are the whole payload.
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                    putExtra(Intent.EXTRA_SUBJECT, title)
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                // createChooser with an IntentSender needs API 22, hence the version check. On
                // Android 12+ a PendingIntent must state its mutability; it is mutable here so the
                // system can add the chosen component when it fires.
                val chooserIntent = Intent.createChooser(sendIntent, null, pendingIntent.intentSender)

                startActivity(chooserIntent)
            } else {
                CheckoutInboxBindingAdapter.dpToPx(48)
                CheckoutInboxBindingAdapter.dpToPx(10)

                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                intent.putExtra(Intent.EXTRA_SUBJECT, title)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // Empty chooser title and no IntentSender, so nothing is broadcast when a target
                // is selected.
                startActivity(Intent.createChooser(intent, ""))
            }
    }

    /**
     * Asks Firebase Dynamic Links to shorten, asynchronously, a long link whose path ends with the
     * coupon code. It then shares a message built from the code and the short link. The share
     * starts only inside the success listener.
     */
    override fun shareCoupon(couponCode: String) {
        val dynamicLink =
            FirebaseDynamicLinks.getInstance().shortLinkAsync {
                longLink = Uri.parse(
                    "https://links.example/?link=https://share.example/campaign/code/" + couponCode +
                            "&apn=ANDROID_PACKAGE_NAME&isi=APP_STORE_ID&ibi=IOS_BUNDLE_ID"
                )
            }

        // The message string takes the coupon code as its first argument and the short link as its
        // second; only the first component of the result is used.
        dynamicLink.addOnSuccessListener { (shortLink, flowChartLink) ->
            val text = String.format(
                this.getString(R.string.referral_share_message_with_coupon),
                couponCode,
                shortLink.toString(),
            )
            val title = this.getString(R.string.referral_share_subject_with_coupon)
            shareInvite(text,title)

        }.addOnFailureListener {
        }
    }

 companion object {
     const val DEFAULT_VALUE = 0

 }


}
