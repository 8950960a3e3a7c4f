/*
 * Base binding that holds a referral card's action button, a text view and the root layout, all
 * final and set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class UserReferralBindingBase extends ViewDataBinding {

	public UserReferralBindingBase(Object _bindingComponent, View _root
		, Button actionButton
		, TextView titleView
		, ConstraintLayout rootLayout
		) {
		// Zero local fields means no observable fields are registered for this binding.
		super(_bindingComponent, _root, 0);
		this.actionButton = actionButton;
		this.titleView = titleView;
		this.rootLayout = rootLayout;
	}

	@NonNull public final Button actionButton;
	@NonNull public final TextView titleView;
	@NonNull public final ConstraintLayout rootLayout;

	public static final int CLASS_INIT_MARKER;

	static {
		CLASS_INIT_MARKER = 0;
	}
}
