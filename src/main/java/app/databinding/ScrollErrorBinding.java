package app.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.GenericErrorView;

/**
 * Groups the views of a scrolling screen with four menu rows, a shared bottom navigation and
 * toolbar, and an error view.
 */
public final class ScrollErrorBinding {
    @NonNull
    public final BottomNavBinding includedBinding;
    @NonNull
    public final ToolbarIncludeBinding includedToolbar;
    @NonNull
    public final GenericErrorView errorView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final MenuItemBinding optionOne;
    @NonNull
    public final MenuItemBinding optionTwo;
    @NonNull
    public final MenuItemBinding optionThree;
    @NonNull
    public final MenuItemBinding optionFour;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Parameter order differs from field order: the scroll view comes before the error view and
     * the toolbar comes last, so positional callers must follow this signature.
     */
    public ScrollErrorBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavBinding includedBinding,
            @NonNull ScrollView scrollView, @NonNull GenericErrorView errorView, @NonNull MenuItemBinding optionOne,
            @NonNull MenuItemBinding optionTwo, @NonNull MenuItemBinding optionThree,
            @NonNull MenuItemBinding optionFour, @NonNull ToolbarIncludeBinding includedToolbar) {
        this.rootLayout = rootView;
        this.includedBinding = includedBinding;
        this.scrollView = scrollView;
        this.errorView = errorView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.includedToolbar = includedToolbar;
    }
}
