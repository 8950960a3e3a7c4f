package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The base for detail bindings with eight shared views.
 */
public abstract class DetailBaseBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Several arguments share a type, such as the TextViews and the LinearLayouts, so a swapped
   * order compiles but binds the wrong views.
   */
  public DetailBaseBinding(Object _bindingComponent, View _root, LinearLayout contentLayout,
      TextView titleText, ImageView iconView, ConstraintLayout rootLayout, TextView firstText,
      TextView secondText, LinearLayout leftLayout, LinearLayout rightLayout) {
    super(_bindingComponent, _root, 0);
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  /** The row's question line, tapped to fold the answer in or out. */
  @NonNull
  public LinearLayout getQuestionLayout() {
    return rightLayout;
  }

  /** The answer text, shown while the row is unfolded. */
  @NonNull
  public TextView getAnswerText() {
    return titleText;
  }

  /** The link under the answer. */
  @NonNull
  public TextView getLinkText() {
    return firstText;
  }

  /** The chevron beside the question. */
  @NonNull
  public ImageView getChevronIcon() {
    return iconView;
  }

  /** The card around the whole row. */
  @NonNull
  public ConstraintLayout getCardContainer() {
    return rootLayout;
  }
}
