/*
 * Binds a carousel's list and its row of page dots to fields. inflate builds the layout, and bind
 * finds recyclerView and then dotContainer below the root. bind throws a NullPointerException
 * naming the first id not found, so a holder exists only when both views do.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout carousel_view: a horizontal list of items and the row of page dots below it
 */
public final class CarouselBinding implements ViewBinding {
    /**
     * The FrameLayout root that getRoot returns; bind casts the given view to this type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout dotContainer;

    private CarouselBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout dotContainer) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.dotContainer = dotContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but unattached returns the root itself for bind; attaching is
        // then done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.carousel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarouselBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            // findChildViewById searches only below the root, so an id set on the root itself
            // would not match.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.dotContainer;
            LinearLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
            if (dotContainer == null) {
                break missingId;
            }
            return new CarouselBinding((FrameLayout) rootView, recyclerView, dotContainer);
        }
        // id still holds the failed lookup's id here; for example, it holds dotContainer's id when
        // only the dot row is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
