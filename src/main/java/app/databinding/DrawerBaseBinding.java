/*
 * Base binding that holds the views of a drawer screen, including two nested bindings for included
 * layouts. A subclass finds the views and passes all twelve to the constructor, which stores them
 * in final fields, so they stay fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.MessageBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class DrawerBaseBinding extends ViewDataBinding {
  @NonNull
  public final AlertBanner alertBanner;

  /**
   * Nested binding for an included layout, passed in already built.
   */
  @NonNull
  public final AlertPopupContentBinding alertPopupContent;

  @NonNull
  public final View view;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MessageBarView messageBarView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Second nested binding, passed in already built like alertPopupContent.
   */
  @NonNull
  public final ContentBinding timedTooltipContent;

  @NonNull
  public final FrameLayout tooltipContainer;

  @NonNull
  public final View topView;

  /**
   * Parameters map one-to-one, by name, to the fields; several share a type (View, FrameLayout),
   * so swapped arguments compile without error.
   */
  public DrawerBaseBinding(Object _bindingComponent, View _root,
      AlertBanner alertBanner, AlertPopupContentBinding alertPopupContent, View view,
      BottomNavigationView bottomNavigationView, DrawerLayout drawerLayout,
      ConstraintLayout constraintLayout, MessageBarView messageBarView, NavigationView navigationView,
      FrameLayout frameLayout, ContentBinding timedTooltipContent, FrameLayout tooltipContainer, View topView) {
    // No observable fields are tracked, hence 0.
    super(_bindingComponent, _root, 0);
    this.alertBanner = alertBanner;
    this.alertPopupContent = alertPopupContent;
    this.view = view;
    this.bottomNavigationView = bottomNavigationView;
    this.drawerLayout = drawerLayout;
    this.constraintLayout = constraintLayout;
    this.messageBarView = messageBarView;
    this.navigationView = navigationView;
    this.frameLayout = frameLayout;
    this.timedTooltipContent = timedTooltipContent;
    this.tooltipContainer = tooltipContainer;
    this.topView = topView;
  }

  public static final int ROOT_ID = 0;
}
