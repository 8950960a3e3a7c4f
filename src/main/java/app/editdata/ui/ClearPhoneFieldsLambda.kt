/*
 * Resets the phone fields on click, leaving the prefix at "+" instead of empty and clearing the
 * number.
 */
package app.editdata.ui

import android.view.View
import android.widget.EditText
import app.databinding.ActivityEditDataBinding
import com.app.tgtg.R

class ClearPhoneFieldsLambda(val binding: ActivityEditDataBinding) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binding.phonePrefixInput.setText("+")
        // requireViewById throws if the root holds no view with this id, instead of returning
        // null.
        binding.root.requireViewById<EditText>(R.id.phoneNumberInput).setText("")
    }
}
