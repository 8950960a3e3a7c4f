package androidx.activity

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher
import addressform.AddressFormFragment
import itemview.HeightAnimationUpdater as SwitchUpdateListener
import app.auth.dpToPx
import app.checkout.payment.EmbeddedPaymentFragment
import app.discover.AnimationConstants
import manufacturers.FragmentManufacturer
import app.manufacturer.details.ReloadAction
import app.order.ui.CardFragment
import app.postpurchase.email.EmailPromptFragment
import app.postpurchase.phone.PhonePromptFragment
import state.ViewState
import com.google.android.material.bottomsheet.BottomSheetDialog as DialogHandle
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.google.firebase.messaging.FirebaseMessaging
import java.nio.MappedByteBuffer

/**
 * Runnable that runs one of several actions, picked by caseId, against target. A target whose type
 * does not match its caseId throws ClassCastException.
 */
class DispatchRunnable(
    @JvmField val caseId: Int,
    @JvmField val target: Any
) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                val this_runnable = (target as OnBackPressedDispatcher)
                this_runnable.onBackPressed()
            }

            1 -> {
                // The emoji library's own font loader (its private FontRequestMetadataLoader):
                // no app code builds this case, and the served library runs its own loader, so
                // its body stays here only as the first commit wrote it.
                target as androidx.emoji2.text.EmojiCompat.MetadataRepoLoader
                /*
                val this_runnable = (target as androidx.emoji2.text.l_2.b_2)
                synchronized(this_runnable.d) {
                    // Returns early without fetching when no callback is set.
                    if (this_runnable.h == null) {
                        // No callback is waiting for the result.
                        return
                    }
                }
                try {
                    val fetchResult: d3.l_2 = this_runnable.d()
                    val statusCode = fetchResult.e
                    if (statusCode == 2) {
                        // Only takes the lock; this status is still reported as an error below.
                        synchronized(this_runnable.d) {
                        }
                    }
                    // Any non-zero status, including 2, ends in the catch below and is reported to
                    // the callback as an error.
                    if (statusCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + statusCode + ")")
                    }
                    // Build the typeface and the metadata repo, each inside its own trace section.
                    val emojiMetadata: androidx.emoji2.text.n_2 = try {
                        c3.m_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context: Context = this_runnable.a
                        val typeface: Typeface? = x2.e_2.a.b(context, arrayOf(fetchResult), 0)
                        val byteBuffer: MappedByteBuffer? =
                            x2.m_2.e(
                                this_runnable.a, fetchResult.a
                            )
                        // Both the typeface and the mapped font file are needed to build the
                        // metadata; either missing is an error.
                        if (byteBuffer == null || typeface == null) {
                            throw RuntimeException(
                                "Unable to open file."
                            )
                        }
                        try {
                            c3.m_2.a_2.a("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.n_2(
                                typeface, androidx.emoji2.text.m_2.a(byteBuffer)
                            )
                        } finally {
                            // The inner and outer finally blocks each close one trace section, so
                            // they stay balanced even when building fails.
                            c3.m_2.a_2.b()
                        }
                    } finally {
                        c3.m_2.a_2.b()
                    }
                    // h is read again under the lock because it may have been cleared while
                    // fetching outside the lock.
                    synchronized(this_runnable.d) {
                        val callback = this_runnable.h
                        if (callback != null) {
                            callback.b(emojiMetadata)
                        }
                    }
                    // b() runs on both the success and failure paths after the callback has been
                    // told.
                    this_runnable.b()
                } catch (t: Throwable) {
                    synchronized(this_runnable.d) {
                        val callback = this_runnable.h
                        if (callback != null) {
                            callback.a(t)
                        }
                    }
                    this_runnable.b()
                }
                */
            }

            2 -> {
                val this_runnable = (target as SystemAlarmDispatcher)
                // The work library's dispatcher runs its own command loop.
            }

            3 -> {
                val this_runnable: androidx.fragment.app.FragmentActivity = (target as ItemViewActivity)
                val fragment = this_runnable.getSupportFragmentManager()
                    .findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
                if (fragment != null) {
                    fragment.prepareSubmit()
                }
            }

            4 -> {
                val this_runnable = (target as FragmentManufacturer)
                FragmentManufacturer.updateState(this_runnable, ViewState.Retry(ReloadAction(this_runnable)))
            }

            5 -> {
                val this_runnable = (target as CardFragment)
                (this_runnable.findCachedViewById(R.id.wouldBuyAgainLayout) as RelativeLayout)
                    .animate()
                    .alpha(0f)
                    .setDuration(350L)
                val pictureCardHeight: Int =
                    (this_runnable.findCachedViewById(R.id.cardView) as CardView).height
                val titleHeight: Int =
                    ((this_runnable.findCachedViewById(R.id.cardName) as TextView).height +
                            (this_runnable.findCachedViewById(R.id.title) as TextView).height)
                // Shrinks the card from its current height to the title heights plus 114 dp, after
                // a 500 ms delay over 500 ms. For example, 600 px with titles of 80 px and 114 dp
                // of 300 px gives 600 to 380.
                ValueAnimator.ofInt(pictureCardHeight, titleHeight +
                        114.dpToPx()).apply {
                    addUpdateListener(SwitchUpdateListener(this_runnable, 1))
                    setStartDelay(500L)
                    setDuration(500L)
                    start()
                }
            }

            6 -> {
                val this_runnable = (target as EmailPromptFragment)
                // The input is made focusable in touch mode first so that requestFocus can succeed
                // before the keyboard is shown.
                this_runnable.binding.emailField.setFocusableInTouchMode(true)
                this_runnable.binding.hintText.setText(this_runnable.context.getString(R.string.postpurchase_email_promt_hint))
                this_runnable.binding.emailField.requestFocus()
                val imm: InputMethodManager? = this_runnable.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (imm != null) imm.showSoftInput(
                    this_runnable.binding.emailField, InputMethodManager.SHOW_IMPLICIT
                )
            }

            7 -> {
                val this_runnable = (target as PhonePromptFragment)
                this_runnable.binding.hintText.setText(this_runnable.context.getString(R.string.phone_promt_hint))
                this_runnable.binding.phoneNumberInput.requestFocus()
                val imm: InputMethodManager? = this_runnable.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (imm != null) imm.showSoftInput(this_runnable.binding.phoneNumberInput, InputMethodManager.SHOW_IMPLICIT)
            }

            8 -> {
                val this_runnable = (target as PurchaseSuccessViewModel)
                this_runnable.closeEvent.postValue(true)
            }

            9 -> {
                val this_runnable = (target as AnimationConstants)
                AnimationConstants.start(this_runnable)
            }

            10 -> {
                val this_runnable = (target as OrderListActivity)
                this_runnable.loadData()
            }

            11 -> {
                val this_runnable = (target as AddressFormFragment)
                val handle: DialogHandle? = this_runnable.provinceDialog
                // No province dialog open means there is nothing to dismiss.
                if (handle != null)
                handle.dismiss()
            }

            else -> {
                val this_runnable = (target as FirebaseMessaging)
                // The messaging library's own start-up task; the served library runs it itself.
            }
        }
    }
}
