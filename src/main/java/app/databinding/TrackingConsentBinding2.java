/*
 * Data-binding implementation for the tracking-consent screen. It binds a view model variable and
 * observes the view model's consent LiveData. setViewModel and LiveData changes set dirty bits and
 * request a rebind; executeBindings takes and clears those bits, then recomputes only the views
 * they affect. Whether the screen was opened from app start decides the title and which of the
 * close button, back button and buttons row are visible. The consent value sets the two switches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;
import model.TrackingConsent;

public final class TrackingConsentBinding2 extends TrackingConsentBinding {
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all bits set so the binding counts as pending before the constructor runs invalidateAll().
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // The map starts at slot 7. Slots 1 to 6 hold the views passed straight to the base and
    // untagged below, which mapBindings finds through their binding tags instead of by id.
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.toolBarBorder, 8);
    sViewsWithIds.put(R.id.scrollView, 9);
    sViewsWithIds.put(R.id.tvTrackingConsentDesc, 10);
    sViewsWithIds.put(R.id.view1, 11);
    sViewsWithIds.put(R.id.tvMandatoryCookies, 12);
    sViewsWithIds.put(R.id.tvTechnicallyNecessary, 13);
    sViewsWithIds.put(R.id.tvTechnicallyNecessaryDesc, 14);
    sViewsWithIds.put(R.id.tvTechnicallyNecessaryReadMore, 15);
    sViewsWithIds.put(R.id.view2, 16);
    sViewsWithIds.put(R.id.tvOptionalCookies, 17);
    sViewsWithIds.put(R.id.tvMarketing, 18);
    sViewsWithIds.put(R.id.tvMarketingDesc, 19);
    sViewsWithIds.put(R.id.tvMarketingReadMore, 20);
    sViewsWithIds.put(R.id.view4, 21);
    sViewsWithIds.put(R.id.trackingInfoIcon, 22);
    sViewsWithIds.put(R.id.bottomView, 23);
    sViewsWithIds.put(R.id.btnAcceptAll, 24);
    sViewsWithIds.put(R.id.btnAllowSelection, 25);
    sViewsWithIds.put(R.id.bottomNavShadow, 26);
  }

  public TrackingConsentBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 slots: the root at 0, six tagged views at 1 to 6 and the twenty mapped ids at 7 to 26.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
  }

  private TrackingConsentBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Arguments follow the TrackingConsentBinding parameter order: first the two bottom buttons
    // (slots 24 and 25), then slots 2, 1, 6, 5, 4 and 3, then the two read-more texts (slots 20
    // and 15).
    super(bindingComponent, root, (Button) bindings[24], (Button) bindings[25], (ImageButton) bindings[2], (AppCompatImageButton) bindings[1], (LinearLayout) bindings[6], (Switch) bindings[5], (Switch) bindings[4], (TextView) bindings[3], (TextView) bindings[20], (TextView) bindings[15]);
    // views without bindings, only type-checked
    ImageView bottomNavShadow = (ImageView) bindings[26];
    // Each cast checks that the layout still has the expected view type; a mismatch fails
    // construction with a ClassCastException.
    LinearLayout bottomView = (LinearLayout) bindings[23];
    ScrollView scrollView = (ScrollView) bindings[9];
    View toolBarBorder = (View) bindings[8];
    ConstraintLayout toolbar = (ConstraintLayout) bindings[7];
    ImageView trackingInfoIcon = (ImageView) bindings[22];
    TextView tvMandatoryCookies = (TextView) bindings[12];
    TextView tvMarketing = (TextView) bindings[18];
    TextView tvMarketingDesc = (TextView) bindings[19];
    TextView tvOptionalCookies = (TextView) bindings[17];
    TextView tvTechnicallyNecessary = (TextView) bindings[13];
    TextView tvTechnicallyNecessaryDesc = (TextView) bindings[14];
    TextView tvTrackingConsentDesc = (TextView) bindings[10];
    View separatorView1 = (View) bindings[11];
    View separatorView2 = (View) bindings[16];
    View separatorView4 = (View) bindings[21];
    // Clears the binding tags that mapBindings relied on to find these views, so the views no
    // longer carry binding markers.
    closeButton.setTag(null);
    backButton.setTag(null);
    buttonsLayout.setTag(null);
    firstSwitch.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    secondSwitch.setTag(null);
    titleText.setTag(null);
    // The binding is stored on the root under R.id.dataBinding so it can be looked up from the
    // view.
    root.setTag(R.id.dataBinding, this);
    // Called last, so the first pass runs with every field set and refreshes all views.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit; it includes both 0x6 and 0x7 checks in executeBindings(), so every view
        // is refreshed on the next pass.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the consentState LiveData registered in executeBindings.
      case 0:
        return onChangeViewModelConsentState((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelConsentState(androidx.lifecycle.LiveData ViewModelConsentState,
      int fieldId) {
    // A LiveData change arrives with fieldId 0; it marks the consent bit and returns true so that
    // a rebind follows. Any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(TrackingConsentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies property listeners of this binding that variable 2, the view model, has changed.
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // The flags are copied and cleared under the lock, so a change arriving during this pass sets
    // fresh bits for the next rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TrackingConsentViewModel viewModel = this.mViewModel;
    boolean viewModelIsFromAppStart_Boolean_false = false;
    String viewModelIsFromAppStartHContextGetStringViewModelIsFromAppStartRStringPrivacyTrackingConsentTitleHContextGetStringRStringPrivacyTrackingConsentMenuItem = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsFromAppStart = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelConsentStateDGetOptional32Boolean = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelConsentStateDGetMarketing23Boolean = false;
    androidx.lifecycle.LiveData<TrackingConsent> ViewModelConsentState = null;
    TrackingConsent viewModelConsentStateDGetTrackingConsent = null;

    // 0x6 covers a new view model (0x2) and invalidate all (0x4). A consent-only change sets just
    // 0x1, and 0x1 & 0x6 is 0, so the title and visibilities are left alone, while 0x1 & 0x7 still
    // refreshes the switches.
    if ((dirtyFlags & 0x6L) != 0) {
        // With no view model, isFromAppStart stays false and the screen is laid out as when opened
        // from the menu.
        if (viewModel != null) {
            // read viewModel.isFromAppStart
            viewModelIsFromAppStart_Boolean_false = viewModel.isFromAppStart();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModelIsFromAppStart_Boolean_false) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // read !viewModel.isFromAppStart
        androidxDatabindingViewDataBindingSafeUnboxViewModelIsFromAppStart = !viewModelIsFromAppStart_Boolean_false;
        // read viewModel.isFromAppStart ? @string/privacy_tracking_consent_title :  @string/privacy_tracking_consent_menu_item
        viewModelIsFromAppStartHContextGetStringViewModelIsFromAppStartRStringPrivacyTrackingConsentTitleHContextGetStringRStringPrivacyTrackingConsentMenuItem = ((viewModelIsFromAppStart_Boolean_false) ? (titleText.getResources().getString(R.string.privacy_tracking_consent_title)) : (titleText.getResources().getString(R.string.privacy_tracking_consent_menu_item)));
    }

    // Also runs on a view model change, because the new model may expose a different LiveData that
    // must be observed.
    if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.consentState
                ViewModelConsentState = viewModel.getConsentState();
            }

        // Points local field 0 at the current LiveData and unregisters the previous one, so the
        // current LiveData's changes reach onFieldChange.
        updateLiveDataRegistration(0, ViewModelConsentState);


        // A missing LiveData or a null value leaves both consent flags false, so both switches end
        // up unchecked.
        if (ViewModelConsentState != null) {
            // read viewModel.consentState.d()
            viewModelConsentStateDGetTrackingConsent = ViewModelConsentState.getValue();
        }


        if (viewModelConsentStateDGetTrackingConsent != null) {
            // read viewModel.consentState.d().marketing
            androidxDatabindingViewDataBindingSafeUnboxViewModelConsentStateDGetMarketing23Boolean = viewModelConsentStateDGetTrackingConsent.getMarketingAllowed();
            // read viewModel.consentState.d().optional
            androidxDatabindingViewDataBindingSafeUnboxViewModelConsentStateDGetOptional32Boolean = viewModelConsentStateDGetTrackingConsent.getAnalyticsAllowed();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // From app start only the close button shows; otherwise the back button and the buttons
        // layout show instead. For example, isFromAppStart true gives close VISIBLE and back and
        // buttons GONE.
        this.closeButton.setVisibility(viewModelIsFromAppStart_Boolean_false ? View.VISIBLE : View.GONE);
        this.backButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsFromAppStart ? View.VISIBLE : View.GONE);
        this.buttonsLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsFromAppStart ? View.VISIBLE : View.GONE);
        // The title uses privacy_tracking_consent_title from app start and
        // privacy_tracking_consent_menu_item otherwise.
        TextViewBindingAdapter.setText(this.titleText, viewModelIsFromAppStartHContextGetStringViewModelIsFromAppStartRStringPrivacyTrackingConsentTitleHContextGetStringRStringPrivacyTrackingConsentMenuItem);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // firstSwitch follows marketing consent and secondSwitch follows analytics consent;
        // setChecked is called only when the state differs.
        CompoundButton marketingButton = this.firstSwitch;
        if (marketingButton.isChecked() != androidxDatabindingViewDataBindingSafeUnboxViewModelConsentStateDGetMarketing23Boolean) {
            marketingButton.setChecked(androidxDatabindingViewDataBindingSafeUnboxViewModelConsentStateDGetMarketing23Boolean);
        }
        CompoundButton optionalButton = this.secondSwitch;
        if (optionalButton.isChecked() != androidxDatabindingViewDataBindingSafeUnboxViewModelConsentStateDGetOptional32Boolean) {
            optionalButton.setChecked(androidxDatabindingViewDataBindingSafeUnboxViewModelConsentStateDGetOptional32Boolean);
        }
    }
  }
  /*flag mapping
        0x1L: viewModel.consentState
        0x2L: viewModel
        0x4L: invalidate all
        0x8L: viewModel.isFromAppStart is false
        0x10L: viewModel.isFromAppStart is true
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // 2 is the id of the viewModel variable, as notified by setViewModel.
      if (2 == variableId) {
          setViewModel((TrackingConsentViewModel) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }
}
