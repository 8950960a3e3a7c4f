/*
 * Abstract data-binding base for a layout with a tab strip, a ViewPager2, three AppCompat buttons
 * and an icon. A generated subclass passes the views to the constructor, which stores them as
 * final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabbedPagerBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatButton thirdButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ViewPager2 viewPager;

  static {
    INITIAL_VALUE = 0;
  }

  public TabbedPagerBinding(Object _bindingComponent, View _root,
      TabLayout tabLayout, ViewPager2 viewPager, AppCompatButton button,
      AppCompatButton secondButton, AppCompatButton thirdButton, AppCompatImageView iconView) {
    // The third argument is the count of observable local fields; 0 means this base watches none.
    super(_bindingComponent, _root, 0);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.button = button;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.iconView = iconView;
  }
}
