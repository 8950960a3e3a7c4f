/*
 * View binding for one NPS questionnaire page, built from the inflated LinearLayout root with
 * findViewById rather than a checked bind. The private constructor looks up the item name, close
 * icon, content FrameLayout and next button. It wraps the three step roots in RatingPart,
 * FeedbackPart and ThanksPart, and each part looks up its own children under its step root.
 * Nothing here checks the lookups, so the layout must contain every id: a missing step root makes
 * that part's constructor throw NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * View binding of layout nps_rating_page, one page of the NPS questionnaire: the item name, the
 * close button, the three steps (rating, feedback, thanks) stacked in contentView and the next
 * button. Each step is bound as its own part, the way an include is.
 */
public final class NpsRatingPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView itemNameText;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final RatingPart ratingInclude;
    @NonNull
    public final FeedbackPart feedbackInclude;
    @NonNull
    public final ThanksPart thanksInclude;
    @NonNull
    public final TextView nextButton;

    /**
     * Private, so only inflate creates instances; the order of lookups does not matter because
     * none depends on another.
     */
    private NpsRatingPageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.itemNameText = rootView.findViewById(R.id.itemNameText);
        this.ivClose = rootView.findViewById(R.id.ivClose);
        this.contentView = rootView.findViewById(R.id.contentView);
        // The generic findViewById result is inferred as LinearLayout for the part constructor, so
        // each step root must be a LinearLayout or a ClassCastException follows.
        this.ratingInclude = new RatingPart(rootView.findViewById(R.id.npsRatingInclude));
        this.feedbackInclude = new FeedbackPart(rootView.findViewById(R.id.npsFeedbackInclude));
        this.thanksInclude = new ThanksPart(rootView.findViewById(R.id.npsThanksInclude));
        this.nextButton = rootView.findViewById(R.id.nextButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NpsRatingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nps_rating_page, parent, false);
        // Unlike the bind-based inflate methods in this package, a null parent with attachToParent
        // true skips the add instead of throwing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The cast requires the layout root to be a LinearLayout.
        return new NpsRatingPageBinding((LinearLayout) root);
    }

    /** The rating step: the question and the buttons 0 to 10. */
    public static final class RatingPart implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;
        @NonNull
        public final TextView description;
        @NonNull
        public final TextView buttonRate0;
        @NonNull
        public final TextView buttonRate1;
        @NonNull
        public final TextView buttonRate2;
        @NonNull
        public final TextView buttonRate3;
        @NonNull
        public final TextView buttonRate4;
        @NonNull
        public final TextView buttonRate5;
        @NonNull
        public final TextView buttonRate6;
        @NonNull
        public final TextView buttonRate7;
        @NonNull
        public final TextView buttonRate8;
        @NonNull
        public final TextView buttonRate9;
        @NonNull
        public final TextView buttonRate10;

        /**
         * Looks up the description and the eleven rate buttons, 0 to 10 inclusive, under this step
         * root only, so matching ids elsewhere on the page are not picked up.
         */
        RatingPart(@NonNull LinearLayout rootView) {
            this.rootView = rootView;
            this.description = rootView.findViewById(R.id.description);
            this.buttonRate0 = rootView.findViewById(R.id.buttonRate0);
            this.buttonRate1 = rootView.findViewById(R.id.buttonRate1);
            this.buttonRate2 = rootView.findViewById(R.id.buttonRate2);
            this.buttonRate3 = rootView.findViewById(R.id.buttonRate3);
            this.buttonRate4 = rootView.findViewById(R.id.buttonRate4);
            this.buttonRate5 = rootView.findViewById(R.id.buttonRate5);
            this.buttonRate6 = rootView.findViewById(R.id.buttonRate6);
            this.buttonRate7 = rootView.findViewById(R.id.buttonRate7);
            this.buttonRate8 = rootView.findViewById(R.id.buttonRate8);
            this.buttonRate9 = rootView.findViewById(R.id.buttonRate9);
            this.buttonRate10 = rootView.findViewById(R.id.buttonRate10);
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** The feedback step: the free-text input and the submit button. */
    public static final class FeedbackPart implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;
        @NonNull
        public final EditText emailInput;
        @NonNull
        public final TextView titleText;

        FeedbackPart(@NonNull LinearLayout rootView) {
            // Both lookups search only under the feedback step root, not the whole page.
            this.rootView = rootView;
            this.emailInput = rootView.findViewById(R.id.emailInput);
            this.titleText = rootView.findViewById(R.id.titleText);
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** The thanks step shown after the feedback is sent. */
    public static final class ThanksPart implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        /**
         * Keeps only the step root; the thanks step exposes no child views.
         */
        ThanksPart(@NonNull LinearLayout rootView) {
            this.rootView = rootView;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }
}
