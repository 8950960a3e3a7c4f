/*
 * Routes one callback value to one of five behaviours, chosen by the integer tag given at
 * construction. Each branch casts the stored context and payload to the types it expects. The
 * branches handle a location pick passed on as search parameters, a status label fade-in, two
 * staged prompt reveals that hand off to ConsumerDispatcher, and a store click passed to a row's
 * listener. A tag paired with the wrong context, payload or value type fails on a cast when accept
 * runs, not when the object is built.
 */
package app.location.picker

import android.animation.Animator
import android.view.ViewPropertyAnimator
import android.widget.TextView
import app.auth.AnimatorEndListener
import androidx.core.util.Consumer
import app.databinding.AnimatedImageBinding
import app.discover.DiscoverBucketRow
import app.map.SearchParams
import app.order.ui.ConsumerDispatcher
import app.postpurchase.email.EmailPromptFragment
import app.postpurchase.phone.PhonePromptFragment
import app.discover.items.StoreAdapter
import java.util.function.BiConsumer as BiValueConsumer
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation

// One consumer shared by several call sites; [kind] selects what accept does with [context] and [payload].
class DispatchingConsumer(
    val context: Any,
    val kind: Int,
    val payload: Any?
) : Consumer<Any> {

    /**
     * The type of value depends on kind: a LatLngInfo for 0, an Animator for 1 to 3, and a
     * StoreInformation or null for any other tag.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = context as LocationPickerViewModel
                val callback = payload as Consumer<SearchParams>
                val latLng = value as LatLngInfo
                LocationPickerViewModel.selectLocation(latLng)
                // The selection is recorded first, and then the callback gets search parameters
                // built from the same coordinates.
                callback.accept(SearchParams(latLng))
            }
            1 -> {
                val binding = context as AnimatedImageBinding
                val headerText = payload as String
                val animator = value as Animator
                val titleLabel = binding.tvStatus
                titleLabel.text = headerText
                // No start() is needed, because a ViewPropertyAnimator starts on its own; no
                // duration is set, so the default applies.
                titleLabel.animate().alpha(1.0f)
            }
            2 -> {
                val fragment = context as EmailPromptFragment
                val animationListener = payload as AnimatorEndListener
                val animator = value as Animator
                val binding = fragment.binding
                // These three views share an 800 ms delay and an 800 ms duration, so they fade
                // together and finish 1.6 s after this step runs.
                binding.titleText.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start()
                binding.hintText.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start()
                binding.emailField.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start()
                // Caps the animation's playback at its halfway point.
                binding.lottieView.setMaxProgress(0.5f)
                val nextListener = AnimatorEndListener()
                binding.positiveButton.animate().alpha(1.0f).setDuration(200L).setStartDelay(200L).start()
                // animate() returns the view's single ViewPropertyAnimator, so the 200 ms start
                // delay set for the fade carries over to this 400 ms scale.
                binding.positiveButton.animate().scaleX(1.0f).setDuration(400L).setListener(nextListener.apply {
                    // When the scale ends, the next step runs through ConsumerDispatcher with tag
                    // 1, and the listener itself is handed along with it.
                    endAction = ConsumerDispatcher(fragment, 1, nextListener)
                }).start()
                // Detaches the listener that triggered this step, so it cannot fire again if that
                // animator is reused.
                animator.removeListener(animationListener)
            }
            3 -> {
                val fragment = context as PhonePromptFragment
                val animationListener = payload as AnimatorEndListener
                val animator = value as Animator
                val binding = fragment.binding
                // The header's animator still holds the listener that ran this step: it is let go, or the header's
                // new fade would run this step again without end.
                binding.headerView.animate().setListener(null).alpha(1.0f).setDuration(800L).setStartDelay(800L).start()
                binding.bodyView.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start()
                binding.footerView.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start()
                binding.lottieView.setMaxProgress(0.5f)
                val nextListener = AnimatorEndListener()
                binding.badgeView.animate().alpha(1.0f).setDuration(200L).setStartDelay(200L).start()
                binding.badgeView.animate().scaleX(1.0f).setDuration(400L).setListener(nextListener.apply {
                    // Same hand-off as the email branch, but with tag 2 for the phone prompt.
                    endAction = ConsumerDispatcher(fragment, 2, nextListener)
                }).start()
                animator.removeListener(animationListener)
            }
            else -> {
                val adapter = context as DiscoverBucketRow
                val store = payload as StoreAdapter
                val info = value as StoreInformation?
                if (info != null) {
                    val selection = adapter.storeClickListener
                    if (selection != null) {
                        // The listener receives the store information first and the payload
                        // adapter second.
                        selection.accept(info, store)
                    }
                }
            }
        }
    }
}
