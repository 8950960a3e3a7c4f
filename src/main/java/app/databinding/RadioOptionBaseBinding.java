/*
 * Holds a radio option's views (a radio button and its title, under a ConstraintLayout root) and
 * inflates that layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class RadioOptionBaseBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView titleText;

  public RadioOptionBaseBinding(View _root, RadioButton radioButton, TextView titleText,
      ConstraintLayout rootLayout, Object _bindingComponent) {
    // Unlike the other bases here, the constructor takes the root first and the binding component
    // last. This call puts them back in ViewDataBinding's order, with 0 observable fields.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.radioButton = radioButton;
    this.titleText = titleText;
  }

  /** Inflates layout bad_order_rating_tag, the radio option layout, through the binding mapper. */
  @NonNull
  public static RadioOptionBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The concrete class comes from the binding mapper for bad_order_rating_tag. With attachToRoot
    // true and a non-null root, the view is also added to root.
    return DataBindingUtil.inflate(inflater, R.layout.bad_order_rating_tag, root, attachToRoot);
  }
}
