/*
 * Holds the month header views of the order list (a ConstraintLayout root, a RecyclerView and two
 * texts) and inflates that layout. inflate leaves the choice of concrete binding class to
 * DataBindingUtil, which picks the class for the layout id.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.app.tgtg.R;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListHeaderBaseBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ListHeaderBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, RecyclerView recyclerView, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /** The month header of the order list (layout order_list_month_item). */
  @NonNull
  public static ListHeaderBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The result is cast to this type by inference, so a mapper entry of another class fails with
    // ClassCastException. With attachToRoot true and a non-null root, the view is also added to
    // root.
    return DataBindingUtil.inflate(inflater, R.layout.order_list_month_item, root, attachToRoot);
  }

  /** The title, which shows how many bags the month saved. */
  @NonNull
  public TextView getTvMagicBagsSaved() {
    // An alias for titleText; both names give the same view.
    return titleText;
  }
}
