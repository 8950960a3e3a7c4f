/*
 * Plain holder for the views of a profile form. It holds a CoordinatorLayout root, a ScrollView,
 * content and header layouts, an icon, a title and a subtitle. It also holds an ActionEditText
 * input, two buttons, a footer, a divider and two spacers. Every view is passed to the
 * constructor, and the class exposes fourteen final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.widget.Space;

import com.app.tgtg.customview.ActionEditText;

public final class ProfileFormBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ActionEditText inputField;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * The arguments come in a different order from the fields: after rootView come contentLayout,
   * footerView, dividerView, bottomSpace, the two buttons and inputField. Swapping two arguments
   * of the same type, such as the Space or Button pairs, still compiles but binds the wrong view.
   */
  public ProfileFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView footerView, @NonNull View dividerView,
      @NonNull Space bottomSpace, @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull ActionEditText inputField, @NonNull ImageView iconView, @NonNull LinearLayout headerLayout,
      @NonNull TextView subtitleView, @NonNull ScrollView scrollView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull TextView titleView, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.inputField = inputField;
    this.dividerView = dividerView;
    this.headerLayout = headerLayout;
    this.iconView = iconView;
    this.scrollView = scrollView;
    this.topSpace = topSpace;
    this.footerView = footerView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

}
