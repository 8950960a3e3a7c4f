package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the tabbed pager screen. Three buttons, a title, tabs and a pager are exposed, but the
 * root layout is not.
 */
public final class TabPagerBinding {
    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final AppCompatButton thirdButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The root layout is accepted but not kept. The buttons are stored by position: closeButton
     * becomes firstButton, itemBuriedClose becomes secondButton and itemIncludeClose becomes
     * thirdButton.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton closeButton,
                           @NonNull AppCompatButton itemBuriedClose, @NonNull AppCompatButton itemIncludeClose,
                           @NonNull AppCompatTextView titleText, @NonNull TabLayout tabLayout,
                           @NonNull ViewPager2 viewPager) {
        // The mapping from parameter to field is positional. Reordering these three same-typed
        // arguments swaps the buttons without any error.
        this.firstButton = closeButton;
        this.secondButton = itemBuriedClose;
        this.thirdButton = itemIncludeClose;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
