/*
 * Inflates message_bar_view and binds its icon and text by id. bind fails with a
 * NullPointerException naming the first missing view, and both inflate overloads share that path
 * through bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout message_bar_view: the message bar's icon and text
 */
public final class MessageBarViewBinding implements ViewBinding {
    /**
     * The bar's root view as passed to bind; it must be a LinearLayout or bind's cast fails.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final TextView messageText;

    private MessageBarViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView messageIcon, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageIcon = messageIcon;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageBarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens in the next step, so bind
        // receives the bar itself and not the parent.
        View root = inflater.inflate(R.layout.message_bar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBarViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The icon is checked first, so a layout missing both views reports messageIcon.
            id = R.id.messageIcon;
            ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageIcon == null) {
                break missingId;
            }
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // Every lookup has succeeded by this point, so the holder never holds a null view.
            return new MessageBarViewBinding((LinearLayout) rootView, messageIcon, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so it surfaces at the inflate or bind call site.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
