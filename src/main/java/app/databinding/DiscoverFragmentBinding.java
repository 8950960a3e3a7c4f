package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Views of layout discover_fragment: the bucket list with its loading indicator, the space under the
 * search card, and the panic and verify-email banners included from their own layouts.
 */
public final class DiscoverFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView bucketListRecyclerView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final View searchBottomView;

    @NonNull
    public final PanicMessageViewBinding panicMessageView;

    @NonNull
    public final VerifyEmailViewBinding verifyEmailView;

    public DiscoverFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView bucketListRecyclerView,
            @NonNull ProgressBar loadingProgressBar, @NonNull View searchBottomView,
            @NonNull PanicMessageViewBinding panicMessageView, @NonNull VerifyEmailViewBinding verifyEmailView) {
        this.rootView = rootView;
        this.bucketListRecyclerView = bucketListRecyclerView;
        this.loadingProgressBar = loadingProgressBar;
        this.searchBottomView = searchBottomView;
        this.panicMessageView = panicMessageView;
        this.verifyEmailView = verifyEmailView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discover_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverFragmentBinding bind(@NonNull View rootView) {
        // The first missing view is named in the exception, as generated view binding does.
        int id;
        missingId: {
            id = R.id.bucketListRecyclerView;
            RecyclerView bucketListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (bucketListRecyclerView == null) {
                break missingId;
            }
            id = R.id.loadingProgressBar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }
            id = R.id.searchBottomView;
            View searchBottomView = ViewBindings.findChildViewById(rootView, id);
            if (searchBottomView == null) {
                break missingId;
            }
            id = R.id.panicMessageView;
            View panicMessageView = ViewBindings.findChildViewById(rootView, id);
            if (panicMessageView == null) {
                break missingId;
            }
            PanicMessageViewBinding panicBinding = PanicMessageViewBinding.bind(panicMessageView);
            id = R.id.verifyEmailView;
            View verifyEmailView = ViewBindings.findChildViewById(rootView, id);
            if (verifyEmailView == null) {
                break missingId;
            }
            VerifyEmailViewBinding verifyBinding = VerifyEmailViewBinding.bind(verifyEmailView);
            return new DiscoverFragmentBinding((FrameLayout) rootView, bucketListRecyclerView, loadingProgressBar,
                    searchBottomView, panicBinding, verifyBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
