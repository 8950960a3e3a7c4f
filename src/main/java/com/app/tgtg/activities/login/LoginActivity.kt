/*
 * The login landing screen. onCreate inflates the layout, applies margin insets, logs that the
 * landing screen was shown, animates the logo in two scale steps and connects three buttons to the
 * Facebook, Google and email login listeners. The view model's navigation LiveData is passed to
 * LoginStateHandler. Google sign-in results come back in onActivityResult and go to the listener
 * of viewModel.googleLogin. Every other request code goes to the Facebook callback manager.
 */
package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.activity.viewModels
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.extensions.onClick
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import common.Resource
import app.databinding.LandingButtonsBinding
import auth.model.LoginResult as LoginFailure
import base.BaseActivity as BaseLoginActivity
import app.login.callbacks.EmailClickListener as EmailLoginListener
import app.login.callbacks.FacebookClickListener as FacebookLoginListener
import app.login.callbacks.GoogleClickListener as GoogleLoginListener
import app.login.callbacks.LoginNavigationHandler as LoginStateHandler
import app.ui.ServerSelectionPopup
import app.auth.AnimationCallbacks
import android.view.animation.OvershootInterpolator as AnimationInterpolator
import app.auth.addBottomMargin
import app.auth.addTopMargin
import app.auth.isAccessibilityTouchEnabled
import app.auth.setStatusBarColor
import app.order.UserDataManager
import javax.inject.Inject

class LoginActivity : BaseLoginActivity() {

    private lateinit var binding: LandingButtonsBinding
    /**
     * Null when the intent or its extras are missing. Otherwise it holds the Bundle value, which
     * is false when the key is absent.
     */
    var fromDeepLink: Boolean? = null

    val viewModel: LoginViewModel by viewModels()

    @Inject
    lateinit var eventTrackingManager: AnalyticsManager

    @Inject
    lateinit var navigator: UserDataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned here, first, because the margin subscription, the
        // animations and the click wiring below all use it.
        binding = LandingButtonsBinding.inflate(layoutInflater).apply {
            setContentView(root)
            setStatusBarColor(window, this@LoginActivity, android.R.color.transparent)
            secondButton.visibility = View.VISIBLE
        }

        // The server selection popup is attached to the logo only when isAccessibilityTouchEnabled
        // returns false.
        if (!isAccessibilityTouchEnabled(this)) {
            ServerSelectionPopup(this, binding.logoImage)
        }

        // Each emission moves the title down by its top value and lifts the third button by its
        // bottom value.
        addDisposable(marginEmitter.subscribe {
            binding.titleText.addTopMargin(it.top)
            binding.thirdButton.addBottomMargin(it.bottom)
        })

        fromDeepLink = intent?.extras?.getBoolean("FROM_DEEP_LINK")
        // A launch from the widget logs the event with Source set to Widget. Missing extras or a
        // missing flag log the plain event.
        if (intent?.extras?.getBoolean("FROM_WIDGET") == true) eventTrackingManager.logEventWithValue(AnalyticsEvent.CORE_LANDING_PRESENTED, "Source", "Widget")
            else eventTrackingManager.logEvent(AnalyticsEvent.CORE_LANDING_PRESENTED)

        binding.logoImage.animate().apply {
            alpha(1f)
            duration = 200
        }

        // X scales from 0.4 to 0.9 and Y from 0.5 to 1.2, pivoting at half the width and 80% of
        // the height. fillAfter holds the 0.9 × 1.2 end state, so the follow-up animation starts
        // from that same size.
        val scale = ScaleAnimation(0.4f,  0.9f, 0.5f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f)
        scale.duration = 300
        scale.fillAfter = true
        // Once the first scale ends, settle the image back to its normal size
        scale.setAnimationListener(AnimationCallbacks(onAnimationEnd = {
            val scale1 = ScaleAnimation(0.9f,  1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f)
            scale1.duration = 1000
            scale1.interpolator = AnimationInterpolator()
            scale1.fillAfter = true
            binding.logoImage.startAnimation(scale1)
        }))
        binding.logoImage.startAnimation(scale)

        binding.firstButton.onClick(FacebookLoginListener(this))
        binding.secondButton.onClick(GoogleLoginListener(this))
        binding.thirdButton.onClick(EmailLoginListener(this))

        // The handler gets navigation values only while this activity's lifecycle is active, as
        // LiveData observe works.
        viewModel.navigation.observe(this, LoginStateHandler(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Google sign-in request
            4321 ->
                when (resultCode) {
                    // A cancelled Google sign-in posts a failure Resource built from
                    // LoginFailure(4, null).
                    RESULT_CANCELED ->
                        viewModel.loginResult.value = Resource(LoginFailure(4, null))
                    // If viewModel.googleLogin is null, a successful result is dropped.
                    RESULT_OK ->
                        viewModel.googleLogin?.let {
                            try {
                                // getResult throws ApiException when sign-in failed, and that is
                                // reported as onFailure below. A null account also counts as
                                // failure.
                                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                                if (account != null) it.listener?.onSuccess(account.idToken)
                                else it.listener?.onFailure()
                            } catch (e: ApiException) {
                                it.listener?.onFailure()
                            }
                        }
                }
            else -> viewModel.facebookLogin?.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }
}
