package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the tabbed pager screen: its root, three buttons, a title, tabs and a pager.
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

    /** The screen's root (layout onboarding_fragment). */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The buttons are stored by position: closeButton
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
        this.rootLayout = rootLayout;
    }

    /**
     * Binds layout onboarding_fragment: back (onboardingBack), "Got it" (onboardingGotIt), next
     * (onboardingNext), skip (onboardingSkip), the dots and the pager.
     */
    @NonNull
    public static TabPagerBinding bind(@NonNull View root) {
        return new TabPagerBinding((ConstraintLayout) root,
                root.findViewById(R.id.onboardingBack),
                root.findViewById(R.id.onboardingGotIt),
                root.findViewById(R.id.onboardingNext),
                root.findViewById(R.id.onboardingSkip),
                root.findViewById(R.id.onboardingTabLayout),
                root.findViewById(R.id.onboardingViewPager));
    }

}
