/*
 * Inflates an opt-in screen layout, checks that each required child view exists, and wraps the
 * views in one binding. inflate looks the views up one by one with ViewBindings.findChildViewById
 * and records the current id before every lookup. The first lookup that returns null jumps out of
 * the labelled block, and an error is built from that id. The constructor is called only when
 * every lookup succeeds, and it just stores the references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class OptInTemplateBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ConstraintLayout graphicsLayout;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final ImageView screenImageView;

  public OptInTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView closeButton,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView descriptionView, @NonNull ConstraintLayout graphicsLayout,
      @NonNull TextView headerView, @NonNull ImageView screenImageView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.closeButton = closeButton;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.descriptionView = descriptionView;
    this.graphicsLayout = graphicsLayout;
    this.headerView = headerView;
    this.screenImageView = screenImageView;
  }

  @NonNull
  public static OptInTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and is not attached, so the caller decides where the
    // root goes.
    View rootView = inflater.inflate(R.layout.opt_in_template, null, false);
    int id;
    // Breaking out of this block skips the return and lands on the throw below, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.animation;
      LottieAnimationView animationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView closeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      Button negativeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button positiveButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView descriptionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.graphics;
      ConstraintLayout graphicsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (graphicsLayout == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // The guideline is looked up only to require that it exists; it is not passed to the
      // binding.
      Guideline guideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header;
      TextView headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.screenImage;
      ImageView screenImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (screenImageView == null) {
        break missingId;
      }

      return new OptInTemplateBinding(root, animationView, closeButton,
          negativeButton, positiveButton, descriptionView, graphicsLayout, headerView,
          screenImageView);
    }
    // Turns the failing id back into its resource name for the message. For example, if btnClose
    // is absent, id still holds R.id.btnClose and the exception names that entry. The checks run
    // in order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
