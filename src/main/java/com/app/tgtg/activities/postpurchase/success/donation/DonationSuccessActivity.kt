/*
 * Shows the donation success screen and sends the user on when they press continue. onCreate
 * inflates the layout, copies the intent extras into the view model, sets the title, wires the
 * button and starts the animation. A tap goes through the view model's listener to an anonymous
 * Navigator, which passes the activity, subtitle and options to q_2.U. The listener is cleared in
 * onDestroy so the longer-lived view model stops referencing this activity.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.q_2
import app.postpurchase.U
import androidx.activity.viewModels
import app.ui.flow.MarginActivity
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import extensions.setOnClickAction
import strings.formatString
import app.auth.setStatusBarColor
import app.postpurchase.state.DonationSuccessViewModel

class DonationSuccessActivity : MarginActivity() {

    companion object {
        const val initialFlag = 0
    }

    val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

    // Looks up a view once and keeps it for later calls
    fun input(id: Int): View? {
        // Only non-null lookups are stored, so an id missing from the layout is searched again on
        // every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    interface Navigator {
        fun navigateTo(postPurchase: String?, options: ArrayList<String>?)
    }

    /**
     * Obtained through viewModels(), so it survives configuration changes; the listener is
     * therefore reassigned in each onCreate.
     */
    val viewModel: DonationSuccessViewModel by viewModels()

    lateinit var navigator: Navigator

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animation starts in onCreate and starts again 400 ms after the window attaches.
        showAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.post_donation_success_view)
        // Must follow setContentView, since it finds views by id.
        bindViewModel()
        (input(R.id.animation) as LottieAnimationView).playAnimation()
        applyMargins()
        setStatusBarColor(window, this, R.color.neutral_10)
    }

    private fun showAnimation() {
        val startAnimationHandler = Handler(Looper.getMainLooper())
        startAnimationHandler.postDelayed(
            {
                (input(R.id.animation) as LottieAnimationView).playAnimation()
            },
            400L
        )
    }

    fun bindViewModel(){
        viewModel.title = intent.getStringExtra("storeName")
        viewModel.subtitle = intent.getStringExtra("receiptId")
        val destinations = intent.getStringArrayListExtra("destinations")
        // Without a "destinations" extra, options keep their previous value, which may be null.
        destinations?.let {
            viewModel.options = ArrayList(it)
        }
        // Without a "storeName" extra, the title keeps the layout's text.
        if(viewModel.title != null) {
            val title = input(R.id.tvTitle) as TextView
            title.text = getResources().getString(R.string.donations_success_title).let {
                formatString(it, viewModel.title!!)
            }
        }
        navigator = object : Navigator {
            override fun navigateTo(postPurchase: String?, options: ArrayList<String>?) {
                // Null options mean the tap does nothing.
                options?.let { q_2.U(this@DonationSuccessActivity, postPurchase, it) }
            }
        }
        viewModel.listener = navigator

        (input(R.id.btnContinue) as Button)
            .setOnClickAction {
                viewModel.let { vm ->
                    vm.listener?.navigateTo(vm.subtitle, vm.options)
                }
            }
    }

    override fun onDestroy() {
        viewModel.listener = null
        super.onDestroy()
    }

}
