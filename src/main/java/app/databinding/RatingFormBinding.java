/*
 * Abstract data-binding base for a rating form. It declares sixteen final view fields that a
 * generated subclass fills through the constructor, along with a static inflate that defers to
 * DataBindingUtil and an accessor for one of the fields. The constructor only stores the views it
 * is given; any binding logic lives in the subclass.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.app.tgtg.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class RatingFormBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final RelativeLayout buttonsLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView closeIconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView helperTextView;

  @NonNull
  public final TextView negativeTextView;

  @NonNull
  public final TextView positiveTextView;

  @NonNull
  public final ImageView starFiveView;

  @NonNull
  public final ImageView starFourView;

  @NonNull
  public final ImageView starIconView;

  @NonNull
  public final ImageView starOneView;

  @NonNull
  public final ImageView starThreeView;

  @NonNull
  public final ImageView starTwoView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  static {
    INITIAL_VALUE = 0;
  }

  public RatingFormBinding(Object _bindingComponent, View _root,
      TextView titleView, TextView subtitleView, CardView cardView, ImageView closeIconView,
      TextView bodyView, ImageView starIconView, LinearLayout contentLayout,
      RelativeLayout buttonsLayout, TextView helperTextView, ImageView starOneView,
      ImageView starTwoView, ImageView starThreeView, ImageView starFourView,
      ImageView starFiveView, TextView positiveTextView, TextView negativeTextView) {
    // The third argument is the number of observable local fields; 0 means this base tracks none.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.cardView = cardView;
    this.closeIconView = closeIconView;
    this.bodyView = bodyView;
    this.starIconView = starIconView;
    this.contentLayout = contentLayout;
    this.buttonsLayout = buttonsLayout;
    this.helperTextView = helperTextView;
    this.starOneView = starOneView;
    this.starTwoView = starTwoView;
    this.starThreeView = starThreeView;
    this.starFourView = starFourView;
    this.starFiveView = starFiveView;
    this.positiveTextView = positiveTextView;
    this.negativeTextView = negativeTextView;
  }

  /** An order row of the order list (layout order_list_item_new). */
  public static RatingFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil picks the binding class generated for the layout and returns it cast to the
    // inferred RatingFormBinding, so that generated class must extend this one or the call fails
    // with a ClassCastException. With a non-null root and attachToRoot true, the inflated view is
    // added to root; otherwise root only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.order_list_item_new, root, attachToRoot);
  }

  /** The store logo of an order row. */
  public ImageView getIvStoreLogo() {
    return closeIconView;
  }
}
