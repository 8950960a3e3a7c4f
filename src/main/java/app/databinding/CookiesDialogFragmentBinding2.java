/*
 * Concrete holder for the cookies dialog. The constructor has mapBindings fill a nine-slot array,
 * hands slots 1 to 8 to the base class and keeps slot 0 as rootLayout. mDirtyFlags records pending
 * work: setViewModel sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings only clears it.
 * Every read and write of the flags locks on the binding itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;

/**
 * Binding for layout cookies_dialog_fragment: the root is bound by its tag, the dialog's views by
 * their ids. The view model is kept for the screen; the layout binds no expression to it.
 */
public class CookiesDialogFragmentBinding2 extends CookiesDialogFragmentBinding {
    /**
     * Maps each view id to its slot in the bindings array. These slot numbers must agree with the
     * indexes read in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.acceptStyle1, 2);
        sViewsWithIds.put(R.id.acceptStyle2, 3);
        sViewsWithIds.put(R.id.btnSave, 4);
        sViewsWithIds.put(R.id.btnAcceptAll, 5);
        sViewsWithIds.put(R.id.btnDeclineAll, 6);
        sViewsWithIds.put(R.id.necessaryDetails, 7);
        sViewsWithIds.put(R.id.marketingDetails, 8);
    }

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows the
     * flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CookiesDialogFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 for the root and 1 to 8 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private CookiesDialogFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (Button) bindings[4], (Button) bindings[5], (Button) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root. setRootTag then ties this binding to
        // the root view so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not checked: any null or TrackingConsentViewModel is taken as the view
        // model. So setVariable(id, null) clears the model and returns true, while setVariable(id,
        // "x") returns false.
        if (variable == null || variable instanceof TrackingConsentViewModel) {
            setViewModel((TrackingConsentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TrackingConsentViewModel viewModel) {
        // Only marks bit 0x1 dirty. No rebind is requested here, and executeBindings reads nothing
        // from the model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CookiesDialogFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cookies_dialog_fragment, root, attachToRoot);
    }
}
