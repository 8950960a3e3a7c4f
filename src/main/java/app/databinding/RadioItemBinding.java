/*
 * Wraps the radio button, icon and title of one filter option row. bind looks the three up by id
 * under a given row view and returns a new holder.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RadioItemBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView textView;

    public RadioItemBinding(@NonNull RadioButton radioButton, @NonNull ImageView iconView,
            @NonNull TextView textView) {
        this.radioButton = radioButton;
        this.iconView = iconView;
        this.textView = textView;
    }

    /** Binds the views of a filters_radio_button_item row. */
    @NonNull
    public static RadioItemBinding bind(@NonNull View root) {
        // Lookups go through the generic findViewById, so a missing id gives null and a view of
        // the wrong class fails with ClassCastException.
        return new RadioItemBinding(root.findViewById(com.app.tgtg.R.id.filterOptionRadio),
                root.findViewById(com.app.tgtg.R.id.filterOptionIcon),
                root.findViewById(com.app.tgtg.R.id.filterOptionTitle));
    }
}
