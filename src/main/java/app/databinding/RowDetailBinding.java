/*
 * Inflates a detail row layout and binds its nine views: a root RelativeLayout, title and value
 * texts, container and footer layouts, list and action layouts, an icon and a divider. Each view
 * is looked up through find, which throws a NullPointerException naming any id that is not
 * present. A returned binding therefore always holds non-null views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.app.tgtg.R;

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
     * Parameter order follows the lookups in inflate: root, title, container, list, value, footer,
     * icon, action, divider.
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

    /** Inflates layout item_view_description and looks its views up in layout order. */
    @NonNull
    public static RowDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent only provides layout params; the view is added to parent
        // afterward, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_view_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run in argument order and stop at the first absent id. Example: if iconImage is
        // absent, the exception names it, and actionLayout and dividerView are never searched.
        return new RowDetailBinding((RelativeLayout) root,
                (TextView) find(root, R.id.titleView),
                (RelativeLayout) find(root, R.id.containerView),
                (LinearLayout) find(root, R.id.listLayout),
                (TextView) find(root, R.id.valueText),
                (RelativeLayout) find(root, R.id.footerLayout),
                (ImageView) find(root, R.id.iconImage),
                (LinearLayout) find(root, R.id.actionLayout),
                find(root, R.id.dividerView));
    }

    /**
     * Throws instead of returning null, so a missing view is reported at bind time with its
     * resource name rather than later when it is used.
     */
    private static View find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
