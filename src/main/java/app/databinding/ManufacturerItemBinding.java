/*
 * Inflates list_item_manufacturer_item and binds its thirteen named views by id. bind checks them
 * one at a time, in a fixed order, inside a labeled block. When all are found it builds the holder
 * around the root; at the first one missing it throws a NullPointerException carrying that view's
 * resource name. Both inflate overloads end in bind, so they fail the same way.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout list_item_manufacturer_item: a store item card in a list: cover image, title, prices and actions
 */
public final class ManufacturerItemBinding implements ViewBinding {
    /**
     * The view passed to bind, and the one getRoot returns. rootLayout is a separate view found by
     * id below it.
     */
    @NonNull
    private final LinearLayout root_;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView ivStoreCoverImage;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView centerText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final LinearLayout actionsLayout;

    /**
     * Private, so an instance can only come from bind or inflate, which guarantees every field was
     * found.
     */
    private ManufacturerItemBinding(@NonNull LinearLayout root_, @NonNull LinearLayout rootLayout, @NonNull CardView cardView, @NonNull ImageView ivStoreCoverImage, @NonNull LinearLayout headerLayout, @NonNull LinearLayout infoLayout, @NonNull TextView titleView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView leftText, @NonNull TextView centerText, @NonNull TextView rightText, @NonNull TextView valueText, @NonNull LinearLayout actionsLayout) {
        this.root_ = root_;
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.ivStoreCoverImage = ivStoreCoverImage;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.titleView = titleView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftText = leftText;
        this.centerText = centerText;
        this.rightText = rightText;
        this.valueText = valueText;
        this.actionsLayout = actionsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    /**
     * Passes no parent, so the root gets no layout params from a parent and is not attached.
     */
    @NonNull
    public static ManufacturerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ManufacturerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached: attachToRoot true would make inflate return the parent, and
        // bind would then search the parent instead of this card. The parent is still passed so
        // that its layout params apply to the root.
        View root = inflater.inflate(R.layout.list_item_manufacturer_item, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, where parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManufacturerItemBinding bind(@NonNull View bindRoot) {
        // Holds the id being looked up at each step; after a break it names the missing view.
        int id;
        // The order of these checks decides which id is reported when several are missing. For
        // example, with both cardView and valueText absent, the block breaks at cardView and the
        // message names it.
        missingId: {
            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(bindRoot, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.ivStoreCoverImage;
            ImageView ivStoreCoverImage = ViewBindings.findChildViewById(bindRoot, id);
            if (ivStoreCoverImage == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.infoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(bindRoot, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(bindRoot, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(bindRoot, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.leftText;
            TextView leftText = ViewBindings.findChildViewById(bindRoot, id);
            if (leftText == null) {
                break missingId;
            }
            id = R.id.centerText;
            TextView centerText = ViewBindings.findChildViewById(bindRoot, id);
            if (centerText == null) {
                break missingId;
            }
            id = R.id.rightText;
            TextView rightText = ViewBindings.findChildViewById(bindRoot, id);
            if (rightText == null) {
                break missingId;
            }
            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(bindRoot, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.actionsLayout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (actionsLayout == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ManufacturerItemBinding((LinearLayout) bindRoot, rootLayout, cardView, ivStoreCoverImage, headerLayout, infoLayout, titleView, titleText, subtitleText, leftText, centerText, rightText, valueText, actionsLayout);
        }
        // getResourceName turns the int id into its package:type/name form for the message.
        String missingId = bindRoot.getResources().getResourceName(id);
        // A NullPointerException is unchecked, so callers of bind and inflate need no throws
        // clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
