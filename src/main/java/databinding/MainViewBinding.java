/*
 * Inflates or wraps the main screen's drawer layout and resolves its banner, tooltips, bottom bar,
 * containers, loader, error view and navigation drawer into final fields. bind looks up each id in
 * a fixed order. For the alert popup and the timed tooltip, it finds their root views and
 * immediately binds them through the nested AlertBannerPopup and TimedTooltip classes, which
 * follow the same pattern over their own children. The first id not found, at either level, is
 * named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;
import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.BottomFadingScrollView;
import com.app.tgtg.customview.GenericErrorView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Holder for layout main_view (the same layout app.databinding.DrawerMainBinding binds for data
 * binding), under the names MainActivity uses: the drawer, the bottom bar, the alert banner and its
 * popup, the timed tooltip, the tooltip containers, the loader and the full-screen error.
 * Names that differ from the ids: drawerLayout is the root, navigationView is navigationDrawer,
 * loadingView is loaderContainer and tooltipOverlay is backgroundView.
 */
public final class MainViewBinding implements ViewBinding {
    /**
     * Held alongside drawerLayout; the constructor assigns both from the same argument, so they
     * are always the same view.
     */
    @NonNull
    private final DrawerLayout root_;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final AlertBanner alertBanner;

    /**
     * A nested binding, not a view; its views are reached through it, and its root is the view
     * with id alertBannerPopup.
     */
    @NonNull
    public final AlertBannerPopup alertBannerPopup;

    /**
     * Also a nested binding; its root is the view with id timedTooltip.
     */
    @NonNull
    public final TimedTooltip timedTooltip;

    @NonNull
    public final View topView;

    @NonNull
    public final View tooltipOverlay;

    @NonNull
    public final FrameLayout tooltipContainer;

    @NonNull
    public final BottomNavigationView bottomNavigationBar;

    @NonNull
    public final FrameLayout onboardingTooltipContainer;

    @NonNull
    public final GenericErrorView fullscreenError;

    @NonNull
    public final ConstraintLayout loadingView;

    @NonNull
    public final NavigationView navigationView;

    /**
     * Takes no separate drawerLayout argument; that field is filled from root_.
     */
    private MainViewBinding(@NonNull DrawerLayout root_, @NonNull AlertBanner alertBanner, @NonNull AlertBannerPopup alertBannerPopup, @NonNull TimedTooltip timedTooltip, @NonNull View topView, @NonNull View tooltipOverlay, @NonNull FrameLayout tooltipContainer, @NonNull BottomNavigationView bottomNavigationBar, @NonNull FrameLayout onboardingTooltipContainer, @NonNull GenericErrorView fullscreenError, @NonNull ConstraintLayout loadingView, @NonNull NavigationView navigationView) {
        this.root_ = root_;
        this.drawerLayout = root_;
        this.alertBanner = alertBanner;
        this.alertBannerPopup = alertBannerPopup;
        this.timedTooltip = timedTooltip;
        this.topView = topView;
        this.tooltipOverlay = tooltipOverlay;
        this.tooltipContainer = tooltipContainer;
        this.bottomNavigationBar = bottomNavigationBar;
        this.onboardingTooltipContainer = onboardingTooltipContainer;
        this.fullscreenError = fullscreenError;
        this.loadingView = loadingView;
        this.navigationView = navigationView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return root_;
    }

    @NonNull
    public static MainViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned drawer itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's root, which bind casts to
        // DrawerLayout. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.main_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainViewBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being tried when a lookup breaks out, so the error names the first
        // missing one. For example, without a topView the message ends in id/topView, even though
        // the banner, popup and tooltip were already bound.
        missingId: {
            id = R.id.alertBanner;
            AlertBanner alertBanner = ViewBindings.findChildViewById(rootView, id);
            if (alertBanner == null) break missingId;
            id = R.id.alertBannerPopup;
            View alertBannerPopup = ViewBindings.findChildViewById(rootView, id);
            if (alertBannerPopup == null) break missingId;
            // Bound at once after its root is found, so a missing view inside the popup throws
            // from AlertBannerPopup.bind and names that inner id before the outer lookups
            // continue.
            AlertBannerPopup alertBannerPopupBinding = AlertBannerPopup.bind(alertBannerPopup);
            id = R.id.timedTooltip;
            View timedTooltip = ViewBindings.findChildViewById(rootView, id);
            if (timedTooltip == null) break missingId;
            // As with the popup, a missing inner tooltip view is reported by TimedTooltip.bind,
            // and the remaining outer ids are never checked.
            TimedTooltip timedTooltipBinding = TimedTooltip.bind(timedTooltip);
            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) break missingId;
            id = R.id.backgroundView;
            // If this view is absent, the message names backgroundView, not tooltipOverlay, since
            // id holds the resource id.
            View tooltipOverlay = ViewBindings.findChildViewById(rootView, id);
            if (tooltipOverlay == null) break missingId;
            id = R.id.tooltipContainer;
            FrameLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
            if (tooltipContainer == null) break missingId;
            id = R.id.bottomNavigationBar;
            BottomNavigationView bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBar == null) break missingId;
            id = R.id.onboardingTooltipContainer;
            FrameLayout onboardingTooltipContainer = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTooltipContainer == null) break missingId;
            id = R.id.fullscreenError;
            // Looked up before the loader and the drawer, so a layout missing both fullscreenError
            // and navigationDrawer reports fullscreenError.
            GenericErrorView fullscreenError = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenError == null) break missingId;
            id = R.id.loaderContainer;
            ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;
            id = R.id.navigationDrawer;
            // navigationDrawer is the last outer lookup. Reaching the constructor below means all
            // eleven outer ids and both nested bindings succeeded.
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) break missingId;
            // The root is cast to DrawerLayout only after all lookups, so missing views are
            // reported before a wrong root type raises ClassCastException.
            return new MainViewBinding((DrawerLayout) rootView, alertBanner, alertBannerPopupBinding, timedTooltipBinding, topView, tooltipOverlay, tooltipContainer, bottomNavigationBar, onboardingTooltipContainer, fullscreenError, loadingView, navigationView);
        }
        // getResourceName gives the full name, such as package:id/loaderContainer, which is then
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The popup under the alert banner: its scrolling text box, pointer triangle and action button. */
    public static final class AlertBannerPopup implements ViewBinding {
        /**
         * The popup's root, passed in by MainViewBinding.bind from the view with id
         * alertBannerPopup.
         */
        @NonNull
        private final ConstraintLayout root_;

        @NonNull
        public final ImageView ivTriangle;

        @NonNull
        public final BottomFadingScrollView svPopupBox;

        @NonNull
        public final Button btnAction;

        /** The "what's next" illustration (id ivTopIcon). */
        @NonNull
        public final ImageView ivIllustration;

        /** The line between the title and the explanation. */
        @NonNull
        public final View divider;

        /** The icon beside the explanation (id ivBottomIcon). */
        @NonNull
        public final ImageView ivIcon;

        /** The popup's title (id tvPopupTitle). */
        @NonNull
        public final TextView tvTitle;

        /** The popup's explanation (id tvTopText). */
        @NonNull
        public final TextView tvDescription;

        /** The column that holds the popup's views inside its scrolling box. */
        @NonNull
        public final LinearLayout container;

        private AlertBannerPopup(@NonNull ConstraintLayout root_, @NonNull ImageView ivTriangle, @NonNull BottomFadingScrollView svPopupBox, @NonNull Button btnAction, @NonNull ImageView ivIllustration, @NonNull View divider, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull LinearLayout container) {
            this.root_ = root_;
            this.ivTriangle = ivTriangle;
            this.svPopupBox = svPopupBox;
            this.btnAction = btnAction;
            this.ivIllustration = ivIllustration;
            this.divider = divider;
            this.ivIcon = ivIcon;
            this.tvTitle = tvTitle;
            this.tvDescription = tvDescription;
            this.container = container;
        }

        @Override
        @NonNull
        public ConstraintLayout getRoot() {
            return root_;
        }

        @NonNull
        public static AlertBannerPopup bind(@NonNull View rootView) {
            int id;
            // As in the outer bind, id names the last attempted lookup. For example, a popup
            // missing its title reports tvPopupTitle, the id, not tvTitle, the field.
            missingId: {
                id = R.id.ivTriangle;
                ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
                if (ivTriangle == null) break missingId;
                id = R.id.svPopupBox;
                // The generic result is cast to BottomFadingScrollView by this assignment, so a
                // view of another class under this id throws ClassCastException rather than the
                // missing-view error.
                BottomFadingScrollView svPopupBox = ViewBindings.findChildViewById(rootView, id);
                if (svPopupBox == null) break missingId;
                id = R.id.btnAction;
                Button btnAction = ViewBindings.findChildViewById(rootView, id);
                if (btnAction == null) break missingId;
                id = R.id.ivTopIcon;
                ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
                if (ivIllustration == null) break missingId;
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider == null) break missingId;
                id = R.id.ivBottomIcon;
                ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivIcon == null) break missingId;
                id = R.id.tvPopupTitle;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle == null) break missingId;
                id = R.id.tvTopText;
                TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                if (tvDescription == null) break missingId;
                id = R.id.container;
                LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container == null) break missingId;
                // The popup root is cast to ConstraintLayout only here, after its nine children
                // have been found.
                return new AlertBannerPopup((ConstraintLayout) rootView, ivTriangle, svPopupBox, btnAction, ivIllustration, divider, ivIcon, tvTitle, tvDescription, container);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * The timed tooltip over the bottom bar: tooltipContent is the whole tooltip (its root, shown and hidden), tooltipBody its
     * background (mainBackground), tooltipArrow the pointer (dialogPointerView), arrowGuideline
     * places the pointer (tooltipGuideline) and tvTooltip holds the text (timedTooltipTV).
     */
    public static final class TimedTooltip implements ViewBinding {
        /**
         * Set to the same view as tooltipContent, since bind passes the root for both.
         */
        @NonNull
        private final ConstraintLayout root_;

        @NonNull
        public final ConstraintLayout tooltipContent;

        @NonNull
        public final ConstraintLayout tooltipBody;

        @NonNull
        public final View tooltipArrow;

        @NonNull
        public final Guideline arrowGuideline;

        @NonNull
        public final TextView tvTooltip;

        private TimedTooltip(@NonNull ConstraintLayout root_, @NonNull ConstraintLayout tooltipContent, @NonNull ConstraintLayout tooltipBody, @NonNull View tooltipArrow, @NonNull Guideline arrowGuideline, @NonNull TextView tvTooltip) {
            this.root_ = root_;
            this.tooltipContent = tooltipContent;
            this.tooltipBody = tooltipBody;
            this.tooltipArrow = tooltipArrow;
            this.arrowGuideline = arrowGuideline;
            this.tvTooltip = tvTooltip;
        }

        @Override
        @NonNull
        public ConstraintLayout getRoot() {
            return root_;
        }

        @NonNull
        public static TimedTooltip bind(@NonNull View rootView) {
            int id;
            missingId: {
                // This cast happens before any lookup, so a root that is not a ConstraintLayout
                // throws ClassCastException before any missing child could be reported.
                ConstraintLayout tooltipContent = (ConstraintLayout) rootView;
                id = R.id.mainBackground;
                ConstraintLayout tooltipBody = ViewBindings.findChildViewById(rootView, id);
                if (tooltipBody == null) break missingId;
                id = R.id.dialogPointerView;
                View tooltipArrow = ViewBindings.findChildViewById(rootView, id);
                if (tooltipArrow == null) break missingId;
                id = R.id.tooltipGuideline;
                // A Guideline is itself a view in the tree, so it is found by id like the others.
                Guideline arrowGuideline = ViewBindings.findChildViewById(rootView, id);
                if (arrowGuideline == null) break missingId;
                id = R.id.timedTooltipTV;
                TextView tvTooltip = ViewBindings.findChildViewById(rootView, id);
                if (tvTooltip == null) break missingId;
                return new TimedTooltip((ConstraintLayout) rootView, tooltipContent, tooltipBody, tooltipArrow, arrowGuideline, tvTooltip);
            }
            // Reached only via a break; a tooltip missing its text, for example, leaves id at
            // R.id.timedTooltipTV.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
