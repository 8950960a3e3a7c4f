/*
 * Base binding for a voucher card that holds seven final view references: a button, an image, four
 * TextViews and the root ConstraintLayout, each assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VoucherBindingBase extends ViewDataBinding {

	public VoucherBindingBase(Object _bindingComponent, View _root
		, Button actionButton
		, TextView titleView
		, ImageView iconView
		, TextView subtitleView
		, TextView valueView
		, TextView statusView
		, ConstraintLayout rootLayout
		) {
		// The zero passed here is the count of observable local fields, so the binding tracks no
		// data objects and is driven only by explicit rebinds.
		super(_bindingComponent, _root, 0);
		this.actionButton = actionButton;
		this.titleView = titleView;
		this.iconView = iconView;
		this.subtitleView = subtitleView;
		this.valueView = valueView;
		this.statusView = statusView;
		this.rootLayout = rootLayout;
	}

	@NonNull public final Button actionButton;
	@NonNull public final TextView titleView;
	@NonNull public final ImageView iconView;
	@NonNull public final TextView subtitleView;
	@NonNull public final TextView valueView;
	@NonNull public final TextView statusView;
	@NonNull public final ConstraintLayout rootLayout;

	public static final int CLASS_INIT_MARKER;

	static {
		CLASS_INIT_MARKER = 0;
	}
}
