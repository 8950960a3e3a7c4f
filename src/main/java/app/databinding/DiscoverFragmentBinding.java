/*
 * Resolves the discover_fragment views eagerly in the constructor with requireViewById and wraps
 * the two included banners in their own bindings. inflate always inflates detached and attaches
 * only when asked and a parent exists. It then passes the root, which must be a FrameLayout, to
 * the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;
import databinding.BannerLayoutBinding;
import databinding.HeaderLayoutBinding;

/**
 * View binding of layout discover_fragment: the list of discover rows, the loading indicator, the
 * error view, the panel under the search card that holds the search results, and the two banners (panic message,
 * verify email) over the list.
 */
public final class DiscoverFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView bucketListRecyclerView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final FrameLayout searchBottomView;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final BannerLayoutBinding panicMessageView;

    @NonNull
    public final HeaderLayoutBinding verifyEmailView;

    private DiscoverFragmentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // requireViewById throws IllegalArgumentException when an id is absent, so a layout that
        // lacks any of these ids fails here at construction rather than on first use.
        this.bucketListRecyclerView = rootView.requireViewById(R.id.bucketListRecyclerView);
        this.loadingProgressBar = rootView.requireViewById(R.id.loadingProgressBar);
        this.searchBottomView = rootView.requireViewById(R.id.searchBottomView);
        this.errorView = rootView.requireViewById(R.id.errorView);
        // The fields are named for what they show, not for their ids: panicMessageView wraps the
        // view with id panicBanner, and verifyEmailView wraps the one with id verifyEmailBanner.
        // Both include roots must be ConstraintLayouts for these casts to succeed.
        this.panicMessageView = new BannerLayoutBinding((ConstraintLayout) rootView.requireViewById(R.id.panicBanner));
        this.verifyEmailView = new HeaderLayoutBinding((ConstraintLayout) rootView.requireViewById(R.id.verifyEmailBanner));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discover_fragment, parent, false);
        // A null parent makes attaching a no-op instead of an error, so inflate(inflater, null,
        // true) returns a detached binding.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Inflating with attachToRoot false returns the layout's own root, which is what this cast
        // and the constructor need.
        return new DiscoverFragmentBinding((FrameLayout) root);
    }
}
