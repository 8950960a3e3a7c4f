/*
 * Concrete data binding for a sign layout: a root constraint layout, a sign image and title,
 * description and footer texts. The constructor maps the views once, hands three texts to
 * ThreeTextBinding, tags the root with this binding and requests a first bind. dirtyFlags moves
 * from -1 to 1 in invalidateAll and to 0 in executeBindings; hasPendingBindings reports whether it
 * is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class SignFooterBinding extends ThreeTextBinding {
    public static final SparseIntArray VIEW_IDS;

    /**
     * -1 marks every bit dirty until invalidateAll() replaces it with 1.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slot 0 is left for the root.
        VIEW_IDS.put(R.id.sign, 1);
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(R.id.description, 3);
        VIEW_IDS.put(R.id.footer, 4);
    }

    public SignFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    // Receives the views mapped once so they can be handed to the superclass.
    private SignFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // ThreeTextBinding gets description (slot 3) as firstText, footer (slot 4) as secondText
        // and title (slot 2) as thirdText.
        super(bindingComponent, view,
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2]);
        dirtyFlags = -1L;
        final ConstraintLayout dataBinding = (ConstraintLayout) bindings[0];
        final ImageView sign = (ImageView) bindings[1];
        dataBinding.setTag(null);
        // Lets this binding be fetched later from the root view under the dataBinding key.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int j) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
