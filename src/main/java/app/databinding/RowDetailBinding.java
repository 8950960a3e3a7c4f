package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding for a detail row. The constructor takes views in layout order, which differs from
 * the field order.
 */
public final class RowDetailBinding {

    @NonNull
    public final RelativeLayout containerView;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final View dividerView;

    /**
     * The argument order is positional, so callers must pass views in exactly this sequence.
     */
    public RowDetailBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout3, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull View view) {
        this.root = relativeLayout;
        this.titleView = textView;
        this.containerView = relativeLayout2;
        this.listLayout = linearLayout;
        this.valueText = textView2;
        this.footerLayout = relativeLayout3;
        this.iconImage = imageView;
        this.actionLayout = linearLayout2;
        this.dividerView = view;
    }
}
