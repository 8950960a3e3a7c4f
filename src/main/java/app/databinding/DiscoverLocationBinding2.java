/*
 * Base data binding for the discover-location layout. It exposes the root, the picker frame, the
 * map marker and two text views as final fields, and a generated subclass fills them once from its
 * bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DiscoverLocationBinding2 extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout discoverLocationPicker;
    @NonNull
    public final ImageView ivMapMarker;
    @NonNull
    public final TextView tvChooseRadius;
    @NonNull
    public final TextView tvLocationTitle;

    public DiscoverLocationBinding2(Object obj, View view, ConstraintLayout constraintLayout2, FrameLayout discoverLocationPicker, ImageView ivMapMarker,
            TextView tvChooseRadius, TextView tvLocationTitle) {
        // The third argument is the count of observed local fields. Zero means the binding watches
        // no observables, so only explicit invalidation rebinds it.
        super(obj, view, 0);
        rootLayout = constraintLayout2;
        this.discoverLocationPicker = discoverLocationPicker;
        this.ivMapMarker = ivMapMarker;
        this.tvChooseRadius = tvChooseRadius;
        this.tvLocationTitle = tvLocationTitle;
    }
}
