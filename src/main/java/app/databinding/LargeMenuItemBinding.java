/*
 * Holds the three views of one large menu item exactly as they were passed in. It does no lookup
 * and keeps no root, and unlike the ViewBinding holders it has no inflate or bind.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of layout large_menu_item: the icon, the title and the value text. The view that inflates
 * the layout looks them up and builds this holder itself.
 */
public final class LargeMenuItemBinding {
    @NonNull
    public final ImageView favIcon;

    @NonNull
    public final TextView tvMenuTitle;

    @NonNull
    public final TextView tvValue;

    public LargeMenuItemBinding(@NonNull ImageView favIcon, @NonNull TextView tvMenuTitle, @NonNull TextView tvValue) {
        this.favIcon = favIcon;
        this.tvMenuTitle = tvMenuTitle;
        this.tvValue = tvValue;
    }
}
