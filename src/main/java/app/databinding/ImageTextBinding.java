/*
 * Holds four views of an image and text layout: an icon, an AppCompat badge image, a title and a
 * subtitle. Callers build it from views they have already found; it has no bind method and does no
 * lookup of its own.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class ImageTextBinding {
    @NonNull
    public final AppCompatImageView badgeView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconView;

    public ImageTextBinding(@NonNull ImageView fitImage, @NonNull ImageView iconView,
                            @NonNull ImageView fullImage, @NonNull AppCompatImageView badgeView,
                            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
