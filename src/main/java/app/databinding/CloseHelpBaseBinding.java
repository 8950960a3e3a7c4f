package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the close/help header; the constructor parameters come in a different order than in
 * other bases.
 */
public abstract class CloseHelpBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView title;

  /**
   * The root view comes first and the binding component last; closeBtn goes to imageView and
   * ixneLorTitle to title.
   */
  public CloseHelpBaseBinding(View _root, ImageView closeBtn, TextView ixneLorTitle,
      ConstraintLayout container, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.imageView = closeBtn;
    this.constraintLayout = container;
    this.title = ixneLorTitle;
  }

  public static final int ROOT_ID = 0;
}
