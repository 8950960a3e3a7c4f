/*
 * Pairs an icon image with its label text so both can be passed around and reached as one holder.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImageLabelHolder {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    public ImageLabelHolder(@NonNull ImageView iconView, @NonNull TextView labelText) {
        this.iconView = iconView;
        this.labelText = labelText;
    }

}
