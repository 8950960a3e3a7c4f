/*
 * Base binding that holds a title TextView and a root ConstraintLayout for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBindingBase extends ViewDataBinding {

	/**
	 * Unlike the other bases here, this constructor takes the root view first and the binding
	 * component last, while the superclass call still takes the component first.
	 */
	public LayoutBindingBase(View _root, TextView titleView, ConstraintLayout rootLayout, Object _bindingComponent) {
	    super(_bindingComponent, _root, 0);
	    this.rootLayout = rootLayout;
		this.titleView = titleView;
	}

	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final TextView titleView;

	public static final int CLASS_INIT_MARKER;

	static {
		CLASS_INIT_MARKER = 0;
	}
}
