/*
 * Holds two checkbox-and-label pairs, so callers reach each consent row's box and its text through
 * final fields instead of looking the views up again.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

public final class ConsentCheckBinding {
    @NonNull
    public final AppCompatCheckBox firstCheckBox;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final AppCompatCheckBox secondCheckBox;
    @NonNull
    public final TextView secondText;

    /**
     * Parameters arrive as both boxes and then both texts, which is not the field order. Swapping
     * the two TextViews still compiles, so callers must pass them in exactly this order.
     */
    public ConsentCheckBinding(@NonNull AppCompatCheckBox firstCheckBox, @NonNull AppCompatCheckBox secondCheckBox, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
