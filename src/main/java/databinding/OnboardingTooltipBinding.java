/*
 * Collects the onboarding tooltip layout's sixteen children into one holder, so the step logic can
 * reach them as typed fields. inflate builds the layout from R.layout.onboarding_tooltip and
 * passes the root to bind; bind can also be called on a root inflated elsewhere. bind looks the
 * children up one at a time and builds the holder only when every one is found, so a returned
 * holder never has a null field. When one is missing, it throws a NullPointerException naming that
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout onboarding_tooltip: an onboarding step's tooltip: its arrows, texts, step counter and buttons
 */
public final class OnboardingTooltipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final Guideline verticalGuideline1;

    @NonNull
    public final Guideline verticalGuideline3;

    @NonNull
    public final Guideline arrowGuideline;

    @NonNull
    public final ImageView topArrow;

    @NonNull
    public final ImageView tooltipArrow;

    @NonNull
    public final LinearLayout tooltipBody;

    @NonNull
    public final TextView headerTextView;

    @NonNull
    public final TextView subHeaderTextView;

    @NonNull
    public final TextView tvTooltip;

    @NonNull
    public final TextView stepTextView;

    @NonNull
    public final ImageView dismissImageView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final ImageView bottomArrow1;

    @NonNull
    public final ImageView bottomArrow2;

    @NonNull
    public final ImageView bottomArrow3;

    /**
     * Private, so every instance comes out of bind with all sixteen views already found; each
     * argument is stored as given in its own field.
     */
    private OnboardingTooltipBinding(@NonNull ConstraintLayout root_, @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline3, @NonNull Guideline arrowGuideline, @NonNull ImageView topArrow, @NonNull ImageView tooltipArrow, @NonNull LinearLayout tooltipBody, @NonNull TextView headerTextView, @NonNull TextView subHeaderTextView, @NonNull TextView tvTooltip, @NonNull TextView stepTextView, @NonNull ImageView dismissImageView, @NonNull Button backButton, @NonNull Button nextButton, @NonNull ImageView bottomArrow1, @NonNull ImageView bottomArrow2, @NonNull ImageView bottomArrow3) {
        this.root_ = root_;
        this.verticalGuideline1 = verticalGuideline1;
        this.verticalGuideline3 = verticalGuideline3;
        this.arrowGuideline = arrowGuideline;
        this.topArrow = topArrow;
        this.tooltipArrow = tooltipArrow;
        this.tooltipBody = tooltipBody;
        this.headerTextView = headerTextView;
        this.subHeaderTextView = subHeaderTextView;
        this.tvTooltip = tvTooltip;
        this.stepTextView = stepTextView;
        this.dismissImageView = dismissImageView;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.bottomArrow1 = bottomArrow1;
        this.bottomArrow2 = bottomArrow2;
        this.bottomArrow3 = bottomArrow3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static OnboardingTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into layout
        // params and the root is not attached anywhere; placing it is up to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater read the root's layout_ attributes
        // against that parent; the attach itself is done by addView below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.onboarding_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingTooltipBinding bind(@NonNull View bindRoot) {
        // id is declared outside the labeled block so that its last value, the id that failed,
        // survives the break and reaches the error path.
        int id;
        missingId: {
            // Lookups run in field order, so when several views are missing the message names only
            // the first; for example, a missing verticalGuideline1 is reported before anything
            // else.
            id = R.id.verticalGuideline1;
            Guideline verticalGuideline1 = ViewBindings.findChildViewById(bindRoot, id);
            if (verticalGuideline1 == null) {
                break missingId;
            }
            id = R.id.verticalGuideline3;
            Guideline verticalGuideline3 = ViewBindings.findChildViewById(bindRoot, id);
            if (verticalGuideline3 == null) {
                break missingId;
            }
            id = R.id.arrowGuideline;
            Guideline arrowGuideline = ViewBindings.findChildViewById(bindRoot, id);
            if (arrowGuideline == null) {
                break missingId;
            }
            // findChildViewById searches below bindRoot, so these ids must sit on descendants of
            // the root and not on the root itself.
            id = R.id.topArrow;
            ImageView topArrow = ViewBindings.findChildViewById(bindRoot, id);
            if (topArrow == null) {
                break missingId;
            }
            id = R.id.tooltipArrow;
            ImageView tooltipArrow = ViewBindings.findChildViewById(bindRoot, id);
            if (tooltipArrow == null) {
                break missingId;
            }
            id = R.id.tooltipBody;
            LinearLayout tooltipBody = ViewBindings.findChildViewById(bindRoot, id);
            if (tooltipBody == null) {
                break missingId;
            }
            id = R.id.headerTextView;
            TextView headerTextView = ViewBindings.findChildViewById(bindRoot, id);
            if (headerTextView == null) {
                break missingId;
            }
            id = R.id.subHeaderTextView;
            TextView subHeaderTextView = ViewBindings.findChildViewById(bindRoot, id);
            if (subHeaderTextView == null) {
                break missingId;
            }
            id = R.id.tvTooltip;
            TextView tvTooltip = ViewBindings.findChildViewById(bindRoot, id);
            if (tvTooltip == null) {
                break missingId;
            }
            id = R.id.stepTextView;
            TextView stepTextView = ViewBindings.findChildViewById(bindRoot, id);
            if (stepTextView == null) {
                break missingId;
            }
            id = R.id.dismissImageView;
            ImageView dismissImageView = ViewBindings.findChildViewById(bindRoot, id);
            if (dismissImageView == null) {
                break missingId;
            }
            id = R.id.backButton;
            Button backButton = ViewBindings.findChildViewById(bindRoot, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(bindRoot, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.bottomArrow1;
            ImageView bottomArrow1 = ViewBindings.findChildViewById(bindRoot, id);
            if (bottomArrow1 == null) {
                break missingId;
            }
            id = R.id.bottomArrow2;
            ImageView bottomArrow2 = ViewBindings.findChildViewById(bindRoot, id);
            if (bottomArrow2 == null) {
                break missingId;
            }
            id = R.id.bottomArrow3;
            ImageView bottomArrow3 = ViewBindings.findChildViewById(bindRoot, id);
            if (bottomArrow3 == null) {
                break missingId;
            }
            // Reached only after all sixteen checks pass; the root cast needs the layout's root to
            // be a ConstraintLayout, otherwise a ClassCastException comes out instead of the
            // missing-id message.
            return new OnboardingTooltipBinding((ConstraintLayout) bindRoot, verticalGuideline1, verticalGuideline3, arrowGuideline, topArrow, tooltipArrow, tooltipBody, headerTextView, subHeaderTextView, tvTooltip, stepTextView, dismissImageView, backButton, nextButton, bottomArrow1, bottomArrow2, bottomArrow3);
        }
        // The message carries the full resource name in the form package:id/entry, for example
        // ending in id/nextButton if the next button were removed from the layout.
        String missingId = bindRoot.getResources().getResourceName(id);
        // Throwing here rather than returning null means callers can never get a partly bound
        // holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
