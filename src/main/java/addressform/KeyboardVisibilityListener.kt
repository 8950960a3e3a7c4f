/*
 * Infers on every global layout pass whether the soft keyboard is open, and shows or hides the
 * button container to match. The owner's emailChecked flag holds the last state applied, so each
 * open or close transition changes the layout only once instead of on every pass.
 */
package addressform

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.databinding.CheckoutAddressViewBinding as RegistrationFormBinding

class KeyboardVisibilityListener(private val binding: RegistrationFormBinding, private val owner: AddressFormFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        val contentView = binding.contentLayout
        contentView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = contentView.rootView.height
        // Keyboard height is the part of the root view below the visible frame, e.g. a 2000 px
        // root with visible bottom 1200 gives 800, above the 15% threshold of 300.
        val keypadHeight = screenHeight - rect.bottom
        val buttonContainer = binding.buttonContainer
        if (keypadHeight > screenHeight * 0.15) { // teclado visible
            if (!owner.emailChecked) {
                // The container is resized to the keyboard height so it fills the space the
                // keyboard covers.
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keypadHeight)
                buttonContainer.layoutParams = params
                buttonContainer.visibility = View.VISIBLE
                owner.emailChecked = true
            }
        } else { // teclado oculto
            if (owner.emailChecked) {
                buttonContainer.visibility = View.GONE
                owner.emailChecked = false
            }
        }
    }
}
