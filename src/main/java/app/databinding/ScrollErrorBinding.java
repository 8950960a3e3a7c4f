/*
 * Holds a scrolling screen's views: the root, scroll view, error view, four menu option rows, and
 * nested bindings for the bottom navigation and the toolbar. inflate builds the tree from
 * scroll_error_view without a parent and passes it to bind. bind finds each part by id, wraps the
 * included sections with their own bind methods, and feeds everything to the constructor in its
 * parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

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

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /** Inflates the scrolling screen (layout scroll_error_view) without a parent. */
    @NonNull
    public static ScrollErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller attaches getRoot() to a parent, since nothing is attached here.
        return bind(inflater.inflate(R.layout.scroll_error_view, null, false));
    }

    @NonNull
    public static ScrollErrorBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout, or the cast throws. Each MenuItemBinding.bind gets
        // its own included row, so optionThree's view becomes the third menu argument. All four
        // rows share a type, so the order of these four calls is the only thing that keeps each
        // row in its matching field.
        return new ScrollErrorBinding((ConstraintLayout) rootView,
                BottomNavBinding.bind(rootView.findViewById(R.id.includedBinding)),
                (ScrollView) rootView.findViewById(R.id.scrollView),
                (GenericErrorView) rootView.findViewById(R.id.errorView),
                MenuItemBinding.bind(rootView.findViewById(R.id.optionOne)),
                MenuItemBinding.bind(rootView.findViewById(R.id.optionTwo)),
                MenuItemBinding.bind(rootView.findViewById(R.id.optionThree)),
                MenuItemBinding.bind(rootView.findViewById(R.id.optionFour)),
                ToolbarIncludeBinding.bind(rootView.findViewById(R.id.includedToolbar)));
    }
}
