/*
 * Binds the order screen: a CoordinatorLayout root holding a RelativeLayout, a toolbar include, a
 * RecyclerView, a dim image, a tooltip and an included confirmation view. The constructor maps the
 * views into a seven-slot array and passes five of them to the base class. It then checks that the
 * confirmation include contains every view it needs, and throws if one is absent. Only after that
 * does it clear tags, register on the root and mark itself dirty; with no variables, the later
 * binding pass just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderRedeemer;

public final class OrderViewBinding extends OrderViewBindingBase {

    /**
     * Only slots 2, 4, 5 and 6 come from ids; the constructor reads slot 0 as the
     * CoordinatorLayout, slot 1 as a RelativeLayout and slot 3 as the confirmation include.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.rvOrder, 4);
        viewIds.put(R.id.dimView, 5);
        viewIds.put(R.id.tooltip, 6);
    }

    /**
     * Starts at -1, which is all bits set, so the binding counts as dirty until invalidateAll() and executeBindings() have
     * run.
     */
    public long mDirtyFlags = -1L;

    public OrderViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private OrderViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar include is wrapped with ToolbarBinding.bind only when slot 2 holds a view;
        // otherwise null is passed on.
        super(bindingComponent, root, (ImageView) bindings[5], (CoordinatorLayout) bindings[0],
                (RecyclerView) bindings[4],
                (bindings[2] != null) ? ToolbarBinding.bind((View) bindings[2]) : null,
                (LinearLayout) bindings[6]);
        // The check runs only when slot 3 is filled; if the include is absent, the check is
        // skipped entirely.
        if (bindings[3] != null) {
            View confirmationView = (View) bindings[3];
            // id always holds the view id being checked, so when a lookup fails the throw below
            // can name exactly that view.
            int id;
            // Every required view of the included confirmation layout must be present.
            found: {
                // Each step stores its id and then searches the children of confirmationView. The
                // first null lookup breaks out of missing and falls through to the throw. Passing
                // all fourteen checks reaches break found, which jumps past the throw.
                missing: {
                    id = R.id.animationView;
                    if ((LottieAnimationView) ViewBindings.findChildViewById(confirmationView, R.id.animationView) == null) {
                        break missing;
                    }
                    // For example, if animationView is found but animationViewStep2 is not, id
                    // stays R.id.animationViewStep2, and the message ends with that view's
                    // resource name.
                    id = R.id.animationViewStep2;
                    if ((LottieAnimationView) ViewBindings.findChildViewById(confirmationView, R.id.animationViewStep2) == null) {
                        break missing;
                    }
                    id = R.id.bigOrderIdRedeem;
                    if ((TextView) ViewBindings.findChildViewById(confirmationView, R.id.bigOrderIdRedeem) == null) {
                        break missing;
                    }
                    id = R.id.collectionConfirmedLayout;
                    if ((LinearLayout) ViewBindings.findChildViewById(confirmationView, R.id.collectionConfirmedLayout) == null) {
                        break missing;
                    }
                    id = R.id.imClose;
                    if ((ImageView) ViewBindings.findChildViewById(confirmationView, R.id.imClose) == null) {
                        break missing;
                    }
                    id = R.id.infoTitle;
                    if ((TextView) ViewBindings.findChildViewById(confirmationView, R.id.infoTitle) == null) {
                        break missing;
                    }
                    // The include's root is cast to CoordinatorLayout partway through the checks.
                    // A root of another type therefore throws ClassCastException instead of the
                    // missing-view error, but only after the first six views have been found.
                    CoordinatorLayout confirmationLayout = (CoordinatorLayout) confirmationView;
                    id = R.id.orderInfoView;
                    if ((RelativeLayout) ViewBindings.findChildViewById(confirmationView, R.id.orderInfoView) == null) {
                        break missing;
                    }
                    id = R.id.orderRedeemer;
                    if ((OrderRedeemer) ViewBindings.findChildViewById(confirmationView, R.id.orderRedeemer) == null) {
                        break missing;
                    }
                    id = R.id.storeNameBottomSheet;
                    if ((TextView) ViewBindings.findChildViewById(confirmationView, R.id.storeNameBottomSheet) == null) {
                        break missing;
                    }
                    id = R.id.tapToCollectBtn;
                    if ((Button) ViewBindings.findChildViewById(confirmationView, R.id.tapToCollectBtn) == null) {
                        break missing;
                    }
                    id = R.id.tapToCollectView;
                    if ((LinearLayout) ViewBindings.findChildViewById(confirmationView, R.id.tapToCollectView) == null) {
                        break missing;
                    }
                    id = R.id.tvBottomSheetQuantityLabel;
                    if ((TextView) ViewBindings.findChildViewById(confirmationView, R.id.tvBottomSheetQuantityLabel) == null) {
                        break missing;
                    }
                    id = R.id.tvBottomsheetItemName;
                    if ((TextView) ViewBindings.findChildViewById(confirmationView, R.id.tvBottomsheetItemName) == null) {
                        break missing;
                    }
                    id = R.id.viewRedeem;
                    // This check has no cast, so viewRedeem may be of any View type.
                    if (ViewBindings.findChildViewById(confirmationView, R.id.viewRedeem) == null) {
                        break missing;
                    }
                    break found;
                }
                // getResourceName returns the full package:type/entry name for the id, so the
                // message points at one specific view.
                String resourceName = confirmationView.getResources().getResourceName(id);
                // Throwing here aborts construction before the root is tagged, so no half-checked
                // binding is returned or registered.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        ((RelativeLayout) bindings[1]).setTag(null);
        // Slot 1 had its tag cleared on the line above, so it must hold a RelativeLayout; next,
        // the root layout held by the base class is cleared.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Marks the single dirty bit and then asks for a rebind through requestRebind().
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
