/*
 * Binds a donation cover layout: a cover image with an overlay, a logos container with two logo
 * images, a title and a donation button, all under a ConstraintLayout root. mapBindings fills an
 * eight-slot array, and the button, root and title go to the base class. The root is then tagged
 * with this binding and marked dirty. The layout has no variables, so the binding's only state is
 * the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class DonationCoverBinding extends DonationBaseBinding {

    /**
     * Seven ids take slots 1 to 7 and slot 0 is the root, giving the size 8 that is passed to
     * mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.coverImage, 1);
        viewIds.put(R.id.coverImageOverlay, 2);
        viewIds.put(R.id.logos, 3);
        viewIds.put(R.id.tgtgLogo, 4);
        viewIds.put(R.id.heartLogo, 5);
        viewIds.put(R.id.donationTitle, 6);
        viewIds.put(R.id.donationBtn, 7);
    }

    /**
     * All bits are set at first, so the binding stays dirty until executeBindings() runs.
     */
    public long mDirtyFlags = -1L;

    public DonationCoverBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private DonationCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 0 and 6 become the base class's donationButton, rootLayout and titleView; a
        // view of another type in any of these slots makes its cast throw ClassCastException.
        super(bindingComponent, root, (Button) bindings[7], (ConstraintLayout) bindings[0],
                (TextView) bindings[6]);
        ImageView coverImage = (ImageView) bindings[1];
        LinearLayout coverImageOverlay = (LinearLayout) bindings[2];
        ImageView heartLogo = (ImageView) bindings[5];
        ConstraintLayout logos = (ConstraintLayout) bindings[3];
        ImageView tgtgLogo = (ImageView) bindings[4];
        this.rootLayout.setTag(null);
        // Registering under R.id.dataBinding lets later lookups on root find this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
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
