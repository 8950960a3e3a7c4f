/*
 * Base binding that keeps only the search screen's root ConstraintLayout; the zero passed to
 * ViewDataBinding means it registers no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBindingBase extends ViewDataBinding {

	public SearchBindingBase(Object _bindingComponent, View _root
		, ConstraintLayout rootLayout
		) {
		super(_bindingComponent, _root, 0);
		this.rootLayout = rootLayout;
	}

	@NonNull public final ConstraintLayout rootLayout;

	public static final int CLASS_INIT_MARKER;

	static {
		CLASS_INIT_MARKER = 0;
	}
}
