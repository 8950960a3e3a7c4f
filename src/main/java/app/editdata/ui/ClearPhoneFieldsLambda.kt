package app.editdata.ui

import android.view.View
import app.databinding.ActivityEditDataBinding

class ClearPhoneFieldsLambda(val binding: ActivityEditDataBinding) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The prefix field keeps a leading plus sign rather than going blank.
        binding.phonePrefixInput.setText("+")
        binding.emailInput.setText("")
    }
}
