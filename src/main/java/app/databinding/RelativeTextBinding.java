package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RelativeTextBinding {
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final TextView titleText;

    /**
     * The root view is a TextView and becomes titleText; no separate root field exists.
     */
    public RelativeTextBinding(@NonNull TextView rootView, @NonNull RelativeLayout layout,
            @NonNull TextView bodyText) {
        this.titleText = rootView;
        this.layout = layout;
        this.bodyText = bodyText;
    }
}
