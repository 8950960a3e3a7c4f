/*
 * Holds the three careers views that its subclass takes from the mapped slots, as final fields set
 * once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CareersBindingBase extends ViewDataBinding {

	public CareersBindingBase(Object _bindingComponent, View _root
		, TextView titleView
		, ConstraintLayout rootLayout
		, TextView bodyView
		) {
		// A local field count of 0 means no observable fields are tracked, which matches
		// onFieldChange returning false in CareersBinding.
		super(_bindingComponent, _root, 0);
		this.titleView = titleView;
		this.rootLayout = rootLayout;
		this.bodyView = bodyView;
	}

	@NonNull public final TextView titleView;
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final TextView bodyView;

	public static final int CLASS_INIT_MARKER;

	static {
		CLASS_INIT_MARKER = 0;
	}
}
