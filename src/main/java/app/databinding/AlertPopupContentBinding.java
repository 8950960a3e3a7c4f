/*
 * A view holder with no inflate or bind of its own: whoever builds it passes the popup views it
 * has already found into the public constructor, and getRoot returns the ConstraintLayout given as
 * rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.customview.BottomFadingScrollView;

/**
 * View binding for the alert popup included in the main view: top and bottom icons and texts, the
 * title, the close button, the pointer triangle and the scrolling box. Bound by DrawerMainBinding.
 */
public final class AlertPopupContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBottomIcon;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTopIcon;

    @NonNull
    public final ImageView ivTriangle;

    @NonNull
    public final BottomFadingScrollView svPopupBox;

    @NonNull
    public final TextView tvBottomText;

    @NonNull
    public final TextView tvPopupTitle;

    @NonNull
    public final TextView tvTopText;

    /**
     * Public so that another binding can build it from views it has looked up; each argument is
     * stored as given.
     */
    public AlertPopupContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBottomIcon,
            @NonNull ImageView ivClose, @NonNull ImageView ivTopIcon, @NonNull ImageView ivTriangle,
            @NonNull BottomFadingScrollView svPopupBox, @NonNull TextView tvBottomText,
            @NonNull TextView tvPopupTitle, @NonNull TextView tvTopText) {
        this.rootView = rootView;
        this.ivBottomIcon = ivBottomIcon;
        this.ivClose = ivClose;
        this.ivTopIcon = ivTopIcon;
        this.ivTriangle = ivTriangle;
        this.svPopupBox = svPopupBox;
        this.tvBottomText = tvBottomText;
        this.tvPopupTitle = tvPopupTitle;
        this.tvTopText = tvTopText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the constructor's rootView, the popup's outer ConstraintLayout.
        return rootView;
    }
}
