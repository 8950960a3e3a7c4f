/*
 * Keeps the header's title TextView for subclasses and callers. It tracks no observable fields, as
 * the zero passed to ViewDataBinding shows, and the view is set once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBindingBase extends ViewDataBinding {

	public HeaderBindingBase(Object _bindingComponent, View _root
		, TextView titleView
		) {
		super(_bindingComponent, _root, 0);
		this.titleView = titleView;
	}

	@NonNull public final TextView titleView;

	public static final int CLASS_INIT_MARKER;

	static {
		CLASS_INIT_MARKER = 0;
	}
}
