/*
 * Holds the views of a content layout: a root, a content and a footer constraint layout, a title,
 * a divider and a guideline. It has no bind or inflate method, so callers construct it from views
 * they have already found.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ContentBinding {
    @NonNull
    public final View dividerView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are taken in this order, not field order: root, divider, content, title, footer,
     * guideline.
     */
    public ContentBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerView,
                          @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
                          @NonNull ConstraintLayout footerLayout, @NonNull Guideline guideline) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.guideline = guideline;
    }

}
