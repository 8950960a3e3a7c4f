/*
 * Holds the views of an icon row: a root RelativeLayout, a content LinearLayout, a label and three
 * image views. It only stores the references it is given.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemIconBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView label;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView trailingIcon;

    /**
     * Parameter order differs from field order: root, leftIcon, contentLayout, rightIcon, label,
     * trailingIcon.
     */
    public ItemIconBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull ImageView imageView3) {
        this.root = relativeLayout;
        this.leftIcon = imageView;
        this.contentLayout = linearLayout;
        this.rightIcon = imageView2;
        this.label = textView;
        this.trailingIcon = imageView3;
    }
}
