/*
 * Binds the feedback bottom sheet: yes / no rating buttons, a comment box with a counter, a send
 * button and a progress container, under a CoordinatorLayout root. inflate builds the layout and
 * creates the private Impl, whose constructor looks up each view by id and passes it to this
 * class's constructor. inflate then fills the four container fields, which are not final and stay
 * null until it sets them. Impl declares no variables and watches no fields, so all of its binding
 * hooks do nothing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

import com.app.tgtg.customview.ActionEditText;
import com.app.tgtg.customview.UserFeedbackButton;

public abstract class FeedbackFormBaseBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final UserFeedbackButton feedbackYesButton;

  @NonNull
  public final UserFeedbackButton feedbackNoButton;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView commentTitleText;

  @NonNull
  public final TextView commentHintText;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final ActionEditText commentEditText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final UserFeedbackButton sendFeedbackButton;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  public FeedbackFormBaseBinding(Object _bindingComponent, View _root, Button submitButton,
      LinearLayout buttonLayout, TextView titleText, TextView subtitleText, TextView hintText,
      UserFeedbackButton feedbackYesButton, UserFeedbackButton feedbackNoButton,
      LinearLayout commentLayout, TextView commentTitleText, TextView commentHintText,
      LinearLayout attachmentLayout, ActionEditText commentEditText, TextView commentCountText,
      UserFeedbackButton sendFeedbackButton, FrameLayout progressContainer,
      CoordinatorLayout coordinatorLayout) {
    // The 0 tells ViewDataBinding that there are no observable fields to track.
    super(_bindingComponent, _root, 0);
    this.submitButton = submitButton;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.feedbackYesButton = feedbackYesButton;
    this.feedbackNoButton = feedbackNoButton;
    this.commentLayout = commentLayout;
    this.commentTitleText = commentTitleText;
    this.commentHintText = commentHintText;
    this.attachmentLayout = attachmentLayout;
    this.commentEditText = commentEditText;
    this.commentCountText = commentCountText;
    this.sendFeedbackButton = sendFeedbackButton;
    this.progressContainer = progressContainer;
    this.coordinatorLayout = coordinatorLayout;
  }

  /** The sheet view inside the coordinator, which the bottom sheet behaviour drives. */
  public LinearLayout userFeedbackBottomSheet;

  /** The rating question with its yes / no buttons. */
  public LinearLayout feedbackContainer;

  /** The comment area shown once a rating is picked. */
  public LinearLayout reviewContainer;

  /** The thank-you state shown after sending. */
  public LinearLayout responseContainer;

  /**
   * Inflates layout feedback_form_bottom_sheet and binds its views; the binding has no variables.
   */
  @NonNull
  public static FeedbackFormBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the sheet unattached, so the caller must add
    // it to a parent.
    View root = inflater.inflate(R.layout.feedback_form_bottom_sheet, null, false);
    FeedbackFormBaseBinding binding = new Impl(root);
    // These four fields are assigned only after Impl is built, so any code that runs in the
    // constructor chain sees them as null.
    binding.userFeedbackBottomSheet = root.findViewById(R.id.userFeedbackBottomSheet);
    binding.feedbackContainer = root.findViewById(R.id.feedbackContainer);
    binding.reviewContainer = root.findViewById(R.id.reviewContainer);
    binding.responseContainer = root.findViewById(R.id.responseContainer);
    return binding;
  }

  /**
   * Impl is the only concrete subclass shown, and as a private nested class it is created only by
   * inflate.
   */
  private static final class Impl extends FeedbackFormBaseBinding {
    Impl(View root) {
      // No binding component is passed. Each findViewById result is cast to the parameter's type
      // by inference, so a view of another type throws ClassCastException, and the root itself
      // must be a CoordinatorLayout.
      super(null, root,
          root.findViewById(R.id.submitButton),
          root.findViewById(R.id.buttonLayout),
          root.findViewById(R.id.titleText),
          root.findViewById(R.id.subtitleText),
          root.findViewById(R.id.hintText),
          root.findViewById(R.id.feedbackYesButton),
          root.findViewById(R.id.feedbackNoButton),
          root.findViewById(R.id.commentLayout),
          root.findViewById(R.id.commentTitleText),
          root.findViewById(R.id.commentHintText),
          root.findViewById(R.id.attachmentLayout),
          root.findViewById(R.id.commentEditText),
          root.findViewById(R.id.commentCountText),
          root.findViewById(R.id.sendFeedbackButton),
          root.findViewById(R.id.progressContainer),
          (CoordinatorLayout) root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so a field change never asks for a rebind.
      return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
      // Returning false tells the caller that no variable id is known to this layout.
      return false;
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * Left empty, so no rebind is ever requested.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
      // Always false, as there is no state to apply.
      return false;
    }
  }
}
