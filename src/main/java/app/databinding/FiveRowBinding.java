/*
 * Groups five card title row bindings, exposed as firstRow through fifthRow.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FiveRowBinding {

    @NonNull
    public final CardTitleBinding firstRow;

    @NonNull
    public final CardTitleBinding fifthRow;

    @NonNull
    public final CardTitleBinding fourthRow;

    @NonNull
    public final CardTitleBinding secondRow;

    @NonNull
    public final CardTitleBinding thirdRow;

    /**
     * Takes the row bindings in order, first to fifth; the layout argument is not kept in any
     * field.
     */
    public FiveRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CardTitleBinding cardTitleBinding, @NonNull CardTitleBinding cardTitleBinding2, @NonNull CardTitleBinding cardTitleBinding3, @NonNull CardTitleBinding cardTitleBinding4, @NonNull CardTitleBinding cardTitleBinding5) {
        this.firstRow = cardTitleBinding;
        this.secondRow = cardTitleBinding2;
        this.thirdRow = cardTitleBinding3;
        this.fourthRow = cardTitleBinding4;
        this.fifthRow = cardTitleBinding5;
    }
}
