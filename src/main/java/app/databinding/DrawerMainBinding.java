/*
 * Builds the drawer screen's binding from an inflated layout. mapBindings gathers views into 17
 * slots using the id table, the constructor casts them and passes twelve to the base class, and
 * two helpers turn the included popup and tooltip views into nested bindings, throwing if a
 * required child is missing. The binding has no variables, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.BottomFadingScrollView;
import com.app.tgtg.customview.MessageBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class DrawerMainBinding extends DrawerBaseBinding {
  /**
   * Slots 2 to 16 come from this table; slots 0 and 1 have no entry and are read as the
   * DrawerLayout and a ConstraintLayout.
   */
  public static final SparseIntArray viewIdIndex = new SparseIntArray();

  /**
   * -1 marks all bits dirty until the constructor's invalidateAll sets the value to 1.
   */
  public long dirtyFlags = -1L;

  static {viewIdIndex.put(R.id.alertBannerPopup, 2);
viewIdIndex.put(R.id.timedTooltip, 3);
viewIdIndex.put(R.id.coordinator_layout, 4);
viewIdIndex.put(R.id.content_frame, 5);
viewIdIndex.put(R.id.topView, 6);
viewIdIndex.put(R.id.backgroundView, 7);
viewIdIndex.put(R.id.alertBanner, 8);
viewIdIndex.put(R.id.tooltipContainer, 9);
viewIdIndex.put(R.id.bottomNavigationBar, 10);
viewIdIndex.put(R.id.onboardingTooltipContainer, 11);
viewIdIndex.put(R.id.messageBar, 12);
viewIdIndex.put(R.id.loaderContainer, 13);
viewIdIndex.put(R.id.loaderAnimation, 14);
viewIdIndex.put(R.id.guideline2, 15);
viewIdIndex.put(R.id.navigationDrawer, 16);
}

  public DrawerMainBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdIndex));
  }

  private DrawerMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot to argument: 8 banner, 2 popup, 7 background view, 10 bottom bar, 0 drawer, 13 loader
    // container, 12 message bar, 16 navigation drawer, 11 onboarding tooltip container, 3 timed
    // tooltip, 9 tooltip container, 6 top view. A view of the wrong type fails here with a cast
    // error.
    super(bindingComponent, root, (AlertBanner) bindings[8], bindAlertPopup(bindings[2]), (View) bindings[7], (BottomNavigationView) bindings[10], (DrawerLayout) bindings[0], (ConstraintLayout) bindings[13], (MessageBarView) bindings[12], (NavigationView) bindings[16], (FrameLayout) bindings[11], bindTimedTooltip(bindings[3]), (FrameLayout) bindings[9], (View) bindings[6]);
    FrameLayout contentFrame = (FrameLayout) bindings[5];
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[4];
    Guideline guideline = (Guideline) bindings[15];
    LottieAnimationView loaderAnimation = (LottieAnimationView) bindings[14];
    this.drawerLayout.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    // Stores the binding on the root so it can be looked up from the view later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Binds the included alert popup layout; null when it is absent
  private static AlertPopupContentBinding bindAlertPopup(Object included) {
    // A null slot skips every lookup, and the method returns null at the end instead of throwing.
    if (included != null) {
      View popupView = (View) included;
      // The include's root must be a ConstraintLayout; any other type throws a cast error here.
      ConstraintLayout popupLayout = (ConstraintLayout) popupView;
      // missingId always holds the id being looked up; if any lookup returns null the nested ifs
      // fall through with it still set, so the error names the first missing child. Example: if
      // ivBottomIcon and ivClose are found but ivTopIcon is not, the message names ivTopIcon.
      int missingId = R.id.ivBottomIcon;
      // Lookups go in a fixed order: bottom icon, close, top icon, triangle, scroll box, bottom
      // text, title, top text.
      ImageView bottomIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(popupView, R.id.ivBottomIcon);
      if (bottomIcon != null) {
        missingId = R.id.ivClose;
        ImageView closeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(popupView, R.id.ivClose);
        if (closeIcon != null) {
          missingId = R.id.ivTopIcon;
          ImageView topIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(popupView, R.id.ivTopIcon);
          if (topIcon != null) {
            missingId = R.id.ivTriangle;
            ImageView triangle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(popupView, R.id.ivTriangle);
            if (triangle != null) {
              missingId = R.id.svPopupBox;
              BottomFadingScrollView popupBox = (BottomFadingScrollView) androidx.viewbinding.ViewBindings.findChildViewById(popupView,
                  R.id.svPopupBox);
              if (popupBox != null) {
                missingId = R.id.tvBottomText;
                TextView bottomText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(popupView, R.id.tvBottomText);
                if (bottomText != null) {
                  missingId = R.id.tvPopupTitle;
                  TextView popupTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(popupView, R.id.tvPopupTitle);
                  if (popupTitle != null) {
                    missingId = R.id.tvTopText;
                    TextView topText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(popupView, R.id.tvTopText);
                    if (topText != null) {
                      // Reached only when all eight children exist.
                      return new AlertPopupContentBinding(popupLayout, bottomIcon, closeIcon, topIcon, triangle,
                          popupBox, bottomText, popupTitle, topText);
                    }
                  }
                }
              }
            }
          }
        }
      }
      // getResourceName gives the full package:type/entry form of the id.
      String resourceName = popupView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return null;
  }

  // Binds the included timed tooltip layout; null when it is absent
  private static ContentBinding bindTimedTooltip(Object included) {
    // Same scheme as bindAlertPopup: a null include yields null, and each missing child stops the
    // chain with missingId naming it.
    if (included != null) {
      View tooltipView = (View) included;
      // Five children are checked in order: pointer view, main background, text, tooltip,
      // guideline.
      int missingId = R.id.dialogPointerView;
      View pointerView = androidx.viewbinding.ViewBindings.findChildViewById(tooltipView, R.id.dialogPointerView);
      if (pointerView != null) {
        missingId = R.id.mainBackground;
        ConstraintLayout mainBackground = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(tooltipView,
            R.id.mainBackground);
        if (mainBackground != null) {
          missingId = R.id.timedTooltipTV;
          TextView tooltipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(tooltipView, R.id.timedTooltipTV);
          if (tooltipText != null) {
            missingId = R.id.tooltip;
            // The tooltip view is checked to exist and kept for the binding.
            ConstraintLayout tooltip = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(tooltipView, R.id.tooltip);
            if (tooltip != null) {
              // The root cast to ConstraintLayout happens only after four children are found, so a
              // missing child is reported before a wrong root type.
              ConstraintLayout tooltipLayout = (ConstraintLayout) tooltipView;
              missingId = R.id.tooltipGuideline;
              Guideline tooltipGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(tooltipView,
                  R.id.tooltipGuideline);
              if (tooltipGuideline != null) {
                // tooltipLayout is the include root; tooltip is the child found by its id.
                return new ContentBinding(tooltipLayout, pointerView, mainBackground, tooltipText, tooltip,
                    tooltipGuideline);
              }
            }
          }
        }
      }
      // Reached when any lookup returned null; the exception is a NullPointerException carrying
      // the missing id's resource name.
      String resourceName = tooltipView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return null;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only bit 1 is used, since nothing is bound to data.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    // No variables to apply, so a rebind only clears the pending flag that hasPendingBindings
    // reads.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
