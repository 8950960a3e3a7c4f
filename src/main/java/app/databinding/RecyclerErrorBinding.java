package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.customview.GenericErrorView;

/**
 * A list screen with toolbar, bottom navigation, a button and an error view for failed loads.
 */
public final class RecyclerErrorBinding {
    @NonNull
    public final BottomNavBinding includedBinding;
    @NonNull
    public final ToolbarBinding includedToolbar;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final GenericErrorView errorView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    /**
     * The toolbar include comes last in the arguments, after the recycler view.
     */
    public RecyclerErrorBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavBinding includedBinding,
            @NonNull Button primaryButton, @NonNull GenericErrorView errorView,
            @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
            @NonNull ToolbarBinding includedToolbar) {
        this.rootLayout = rootView;
        this.includedBinding = includedBinding;
        this.primaryButton = primaryButton;
        this.errorView = errorView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.includedToolbar = includedToolbar;
    }
}
