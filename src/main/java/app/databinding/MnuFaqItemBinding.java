/*
 * Inflates mnu_faq_item and binds one FAQ entry's views by id. bind searches under the root for
 * the question row, question text, arrow, answer and link, in that order. It builds the holder
 * only if all five exist; otherwise it leaves the labeled block at the first one missing. Unlike
 * the other holders its constructor is public, so code can also build it from views it already
 * has.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Views of one manufacturer FAQ entry (layout mnu_faq_item): the question row with its chevron,
 * the answer and the optional link.
 */
public final class MnuFaqItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout questionLayout;

    /**
     * Bound from R.id.faqQuestionTvMnu. The field name does not follow the id, so search by the id
     * when tracing the layout.
     */
    @NonNull
    public final TextView secondText;

    /**
     * Bound from R.id.faqArrowIv, just as answerText and linkText come from faqAnswerTvMnu and
     * faqLinkTvMnu.
     */
    @NonNull
    public final ImageView chevronIcon;

    @NonNull
    public final TextView answerText;

    @NonNull
    public final TextView linkText;

    /**
     * Public, so a caller may pass views straight in; no null or type checks happen on this path.
     */
    public MnuFaqItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout questionLayout,
            @NonNull TextView secondText, @NonNull ImageView chevronIcon, @NonNull TextView answerText,
            @NonNull TextView linkText) {
        this.rootView = rootView;
        this.questionLayout = questionLayout;
        this.secondText = secondText;
        this.chevronIcon = chevronIcon;
        this.answerText = answerText;
        this.linkText = linkText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MnuFaqItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MnuFaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind's lookups run under the item itself. With attachToParent
        // true the item is then added, which needs a non-null parent.
        View root = inflater.inflate(R.layout.mnu_faq_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MnuFaqItemBinding bind(@NonNull View rootView) {
        // The first missing view is named in the exception, as generated view binding does.
        int id;
        missingId: {
            id = R.id.questionLayout;
            LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
            if (questionLayout == null) {
                break missingId;
            }
            // If missing, this view is reported as faqQuestionTvMnu, not secondText, since the
            // message uses the resource id's name.
            id = R.id.faqQuestionTvMnu;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = R.id.faqArrowIv;
            ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
            if (chevronIcon == null) {
                break missingId;
            }
            id = R.id.faqAnswerTvMnu;
            TextView answerText = ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }
            id = R.id.faqLinkTvMnu;
            TextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout.
            return new MnuFaqItemBinding((ConstraintLayout) rootView, questionLayout, secondText,
                    chevronIcon, answerText, linkText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
