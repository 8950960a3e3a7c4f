/*
 * View binding for the discover panic message banner: a FrameLayout root holding a
 * ConstraintLayout banner, its message TextView and a close icon. inflate makes the root without
 * attaching, adds it to parent when asked and passes it to bind. bind resolves the three children
 * in order and throws a NullPointerException naming the first one it cannot find, so a returned
 * binding always has all three.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Views of layout discover_panic_message_view.
 */
public final class PanicMessageViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout panicBanner;

    @NonNull
    public final TextView panicMessage;

    @NonNull
    public final ImageView panicClose;

    /**
     * Public, unlike some holders here, so code that already has the views can build one without
     * bind's checks.
     */
    public PanicMessageViewBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout panicBanner, @NonNull TextView panicMessage, @NonNull ImageView panicClose) {
        this.rootView = rootView;
        this.panicBanner = panicBanner;
        this.panicMessage = panicMessage;
        this.panicClose = panicClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PanicMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanicMessageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; the add happens explicitly.
        View root = inflater.inflate(R.layout.discover_panic_message_view, parent, false);
        if (attachToParent) {
            // parent must be non-null when attaching, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PanicMessageViewBinding bind(@NonNull View rootView) {
        // The first missing view is named in the exception, as generated view binding does.
        int id;
        missingId: {
            id = R.id.panicBanner;
            ConstraintLayout panicBanner = ViewBindings.findChildViewById(rootView, id);
            if (panicBanner == null) {
                break missingId;
            }
            id = R.id.panicMessage;
            TextView panicMessage = ViewBindings.findChildViewById(rootView, id);
            if (panicMessage == null) {
                break missingId;
            }
            id = R.id.panicClose;
            ImageView panicClose = ViewBindings.findChildViewById(rootView, id);
            if (panicClose == null) {
                break missingId;
            }
            // The root must be a FrameLayout; any other root type throws ClassCastException.
            return new PanicMessageViewBinding((FrameLayout) rootView, panicBanner, panicMessage, panicClose);
        }
        // Example: with panicClose missing from the layout, the first two lookups pass, id ends as
        // R.id.panicClose, and the message ends in id/panicClose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
