/*
 * Click handler in which kind picks both the type of target and the type of data. Kind 0 opens the
 * item's cover picture URL with an ACTION_VIEW intent. Kind 1 restyles a button as selected,
 * disables it and has the CardFragment animate and post a would-buy-again answer. Kind 2 saves the
 * state of the tracking consent switch. Any other kind submits feedback from a bottom sheet. A
 * target or data of the wrong type for the kind throws ClassCastException.
 */
package app.itemview.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.itemview.callbacks.FeedbackSheetDismissRunnable
import app.databinding.FeedbackFormBaseBinding
import app.databinding.TrackingConsentBinding
import app.order.ui.CardFragment
import app.tasks.SwitchRunnable
import app.ui.FeedbackBottomSheet
import app.ui.ShowResponseStateAction
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.app.tgtg.model.remote.item.response.Item
import androidx.core.content.ContextCompat as ContextColors

class ItemViewDialogClickListener(private val target: KeyEvent.Callback, private val data: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as ItemViewActivity).run {
                    data as Item
                    startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(data.information.coverPicture.currentUrl)))
                }
            }
            1 -> {
                (target as TextView).run {
                    data as CardFragment
                    background = context.getDrawable(R.drawable.round_corners_button_green)
                    setTextColor(ContextColors.getColor(context, R.color.neutral_10))
                    // Turning off clicks stops repeat taps from posting the answer again.
                    isClickable = false
                    data.playWouldBuyAgainAnimation()
                    data.postWouldBuyAgain(false)
                }
            }
            2 -> {
                (target as TrackingConsentActivity).run {
                    data as TrackingConsentBinding
                    viewModel.setTrackingAllowed((data).firstSwitch.isChecked)
                }
            }
            else -> {
                (target as FeedbackBottomSheet).run {
                    data as FeedbackFormBaseBinding
                    // Submission only happens once a rating is chosen; with NONE the click does
                    // nothing.
                    if (rating != FeedbackRating.NONE) {
                        // If submitCallback is null, nothing is sent, but the sheet still hides
                        // and switches to the response state.
                        submitCallback?.invoke(rating.name, data.commentEditText.text.toString())
                        // binding!! throws if the sheet's binding is null at this point.
                        val showResponseState = ShowResponseStateAction(binding!!)
                        hide()
                        showResponseState.invoke()
                        // Two delayed posts on the main looper follow: SwitchRunnable(15, target)
                        // after 100 ms and the dismiss runnable after 6000 ms, so the dismiss runs
                        // about six seconds after submission.
                        Handler(Looper.getMainLooper()).postDelayed(
                                SwitchRunnable(15, target),100
                        )
                        Handler(Looper.getMainLooper()).postDelayed(
                                FeedbackSheetDismissRunnable(15,target),6000
                        )
                    }
                }
            }
        }
    }
}
