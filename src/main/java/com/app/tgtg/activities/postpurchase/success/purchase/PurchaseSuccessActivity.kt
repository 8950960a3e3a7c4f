/*
 * Shows the post-purchase screen in one of two layouts, chosen by the view model's isManufacture
 * flag from saved state. The regular layout either offers share buttons for installed social apps
 * plus a generic one, or, for charity purchases, hides sharing and shows charity texts. The
 * manufacturer layout shows a cropped box image and a confetti animation. A share click disables
 * all buttons, and the view model's loading and error events or a cancelled dialog enable them
 * again. Leaving the screen goes through goToDestinations or the back callback, and both close
 * with the same slide animation.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button

import androidx.activity.OnBackPressedCallback
import androidx.activity.q_2
import app.postpurchase.U
import androidx.activity.viewModels

import com.app.tgtg.R

import java.util.ArrayList

import base.BaseActivity as BasePurchaseSuccessActivity

import com.airbnb.lottie.LottieCompositionFactory as CompositionLoader

import app.auth.setStatusBarColor
import app.auth.dpToPx

import app.ui.LoadingPopup as ScreenRefresher

import config.AppConfig

import databinding.PurchaseSuccessManufacturerViewBinding
import databinding.PurchaseSuccessViewBinding

import com.facebook.internal.CallbackManagerImpl as CallbackManager

import extensions.setOnClickAction as setClickAction

import sharing.ShareContent
import sharing.SharingButtonTag

import app.auth.BottomNavDialog

import logging.Logger2

/**
 * Implements OnCancelListener so that a cancelled dialog makes the share buttons clickable again.
 */
class PurchaseSuccessActivity : BasePurchaseSuccessActivity(), DialogInterface.OnCancelListener {

    val viewModel: PurchaseSuccessViewModel by viewModels()
    /**
     * Created on first use; hideLoading is called on resume, on back and in the back callback, so
     * the loading popup does not stay up after the screen is left.
     */
    val helper : ScreenRefresher by lazy { ScreenRefresher(this@PurchaseSuccessActivity) }
    /**
     * Enabled from creation and registered at the end of onCreate; it closes the screen with the
     * same left-to-right slide as goToDestinations and is removed in onDestroy.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            helper.hideLoading()
            finish()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
    }

    /**
     * Only one of the two bindings is inflated per instance, chosen by isManufacture, so code that
     * uses either one first checks isInitialized or the same flag.
     */
    lateinit var binding : PurchaseSuccessViewBinding
    lateinit var bindingManufacturer : PurchaseSuccessManufacturerViewBinding
    lateinit var callbackManager: CallbackManager
    /**
     * Holds every share button added to the layout; clicks, view model events and dialog cancel
     * change clickability across the whole list.
     */
    private val buttons = ArrayList<Button>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(window, this, R.color.beige_10)

        // The flag comes from saved state and is false when the key is absent.
        if (viewModel.isManufacture) {
            bindingManufacturer = PurchaseSuccessManufacturerViewBinding.inflate(layoutInflater)
            setContentView(bindingManufacturer.root)

            // Only the top part of the box image is shown
            val resource = BitmapFactory.decodeResource(this.resources, R.drawable.mnu_purchase_box)
            // Crops from the top-left corner at the full decoded width and a height of 210 dp in
            // pixels; the decoded bitmap must be at least that tall or createBitmap throws.
            val image = Bitmap.createBitmap(resource, 0, 0, resource.width, 210.dpToPx())
            bindingManufacturer.tophalfImage.setImageBitmap(image)

            // Parses the animation from assets in the background; the listener attaches it once it
            // is loaded, and onAttachedToWindow starts playback after a delay.
            val composition = CompositionLoader.fromAsset(this,"mnu_purchase_confetti_box.json")
            composition.addListener { bindingManufacturer.animationView.setComposition(it) }

            bindingManufacturer.btnBrowseParcels.setClickAction { goToDestinations() }

        } else {
            binding = PurchaseSuccessViewBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // A missing isCharity is treated as a regular purchase.
            val isCharity = viewModel.savedStateHandle.get<Boolean>("isCharity") ?: false

            if (!isCharity) {
                callbackManager = CallbackManager()
                viewModel.shareCallbackManager = callbackManager
                val shareContent = ShareContent(this)
                val context = shareContent.context
                viewModel.shareHelper = shareContent
                val buttons = ArrayList<Button>()

                // getApplicationInfo throws NameNotFoundException for a package that is not
                // installed, so the catch marks the app as absent; the same check repeats for each
                // app below.
                val isFacebookInstalled = try {
                    context.packageManager.getApplicationInfo("com.facebook.katana", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (isFacebookInstalled) buttons.add(shareContent.createButton(SharingButtonTag.FACEBOOK, R.drawable.share_button_facebook_purchase))
                val isInstagramInstalled = try {
                    context.packageManager.getApplicationInfo("com.instagram.android", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (isInstagramInstalled) buttons.add(shareContent.createButton(SharingButtonTag.INSTAGRAM, R.drawable.share_button_instagram_purchase))
                val isSnapchatInstalled = try {
                    context.packageManager.getApplicationInfo("com.snapchat.android", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (isSnapchatInstalled) buttons.add(shareContent.createButton(SharingButtonTag.SNAPCHAT, R.drawable.share_button_snapchat_purchase))
                val isTwitterInstalled = try {
                    context.packageManager.getApplicationInfo("com.twitter.android", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                // Twitter is added only if at most two app buttons came before it, which caps app
                // buttons at three: with Facebook, Instagram and Snapchat installed (size 3)
                // Twitter is left out, and with only Facebook installed (size 1) it is added.
                if (isTwitterInstalled && buttons.size <= 2) buttons.add(shareContent.createButton(SharingButtonTag.TWITTER, R.drawable.share_button_twitter_purchase))
                // The generic button is always added last, so at least one share option shows even
                // when none of the listed apps is installed.
                buttons.add(shareContent.createButton(SharingButtonTag.GENERIC, R.drawable.share_button_generic_purchase))

                for (b in buttons) {
                    binding.sharingLayout.addView(b)
                    // Copies each button into the field list so that the observers and onCancel
                    // can reach it.
                    this.buttons.add(b)
                    // Disabling every button before the share starts stops a second tap from
                    // starting another share meanwhile.
                    b.setOnClickListener { view ->
                        for (button in this.buttons) button.isClickable = false
                        // The button's tag names the share target; the share is made and tracked there.
                        com.adyen.checkout.card.TaggedClickListener(9, this).onClick(view)
                    }
                }

                // The view model emits the share Intent, and this screen launches it.
                viewModel.shareIntentEvent.observe(this) { startActivity(it) }
                // Buttons are clickable only while nothing is loading.
                viewModel.loadingEvent.observe(this) { isLoading -> for (button in this.buttons) button.isClickable = !isLoading }
                // Any error makes the buttons clickable again so the user can retry.
                viewModel.errorEvent.observe(this) { for (button in this.buttons) button.isClickable = true }

                binding.btnNegative.setClickAction { goToDestinations() }
                binding.btnPositive.setClickAction { goToDestinations() }

                // Adds this purchase's quantity to the stored impact count, and a missing quantity
                // adds 0; for example, a count of 5 with quantity 2 is saved as 7.
                val impact = AppConfig.getImpact()
                impact.magicBagCount = (impact.magicBagCount + (viewModel.savedStateHandle.get<Int>("quantity") ?: 0))
                AppConfig.saveImpact(impact)

            } else {
                // 4 is View.INVISIBLE, so the hidden views keep their space in the layout; the 0
                // below is View.VISIBLE.
                binding.sharingLayout.visibility = 4
                binding.tvHashTag.visibility = 4
                binding.btnNegative.visibility = 4
                binding.btnPositive.apply {
                    visibility = 0
                    text = getString(R.string.charity_post_purchase_positive_btn)
                    setClickAction { goToDestinations() }
                }

                binding.title.text = getString(R.string.charity_post_purchase_title)
                binding.description.text = getString(R.string.charity_post_purchase_description)
            }
        }

        // Runs for both layouts, after the content view is set.
        applyMargins()
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Waits 500 ms after the window attaches, then shows and plays the animation of whichever
        // layout was inflated; the isInitialized checks skip playback when the matching binding
        // was not inflated.
        if (!viewModel.isManufacture && ::binding.isInitialized) {
            Handler(Looper.getMainLooper())
            .postDelayed( {
                binding.animationView.visibility = View.VISIBLE
                binding.animationView.playAnimation()
            }, 500)
        } else if (viewModel.isManufacture && ::bindingManufacturer.isInitialized) {
            Handler(Looper.getMainLooper())
            .postDelayed( {
                bindingManufacturer.animationView.visibility = View.VISIBLE
                bindingManufacturer.animationView.playAnimation()
            }, 500)
        }
    }

    override fun onResume() {
        super.onResume()
        helper.hideLoading()
    }

    /**
     * Hides the popup after the default back handling and applies the same exit slide as the
     * callback.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        helper.hideLoading()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes share dialog results to the callback manager that onCreate creates for regular,
        // non-charity purchases.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model can outlive this activity across configuration changes, so its references
        // to objects built here are cleared.
        viewModel.shareHelper = null
        viewModel.shareCallbackManager = null
        backPressedCallback.remove()
    }

    override fun onCancel(dialog : DialogInterface?) {
        // Makes the share buttons, disabled on click, clickable again when the dialog is
        // cancelled.
        for (b in buttons) b.isClickable = true
    }

    fun goToDestinations() {
        Logger2.debug("goToDestinations()")
        // Manufacturer purchases open a bottom navigation dialog aimed at the discover destination
        // and carrying the receipt id.
        if (viewModel.isManufacture) {
            val dialog = BottomNavDialog(this)
            dialog.action = BottomNavDialog.Action.MNU_PURCHASE_COMPLETE
            dialog.setDestination(BottomNavDialog.Destination.valueOf("DISCOVER"))
            dialog.receiptId = viewModel.savedStateHandle.get<String>("receiptId")
            dialog.start()
        }
        else if (viewModel.destinations.isEmpty()) {
            Logger2.debug("goToDestinations() ${1}")
            finish()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        } else {
            Logger2.debug("goToDestinations() destinations = ${viewModel.destinations}")
            q_2.U(this, viewModel.savedStateHandle.get<String>("receiptId"), viewModel.destinations)
        }
    }
}
