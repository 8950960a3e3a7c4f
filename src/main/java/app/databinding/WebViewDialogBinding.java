/*
 * Binds a dialog layout with a WebView inside a container, a loading view and an okBtn button, all
 * under a ConstraintLayout root. The constructor maps five slots and gives the button, loading
 * view and WebView to the base class. It then registers on the root and marks itself dirty. No
 * variables exist, so the dirty flag is the only binding state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

public final class WebViewDialogBinding extends WebViewDialogBindingBase {

    /**
     * The container, WebView, progress bar and okBtn take slots 1 to 4; slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.webViewContainer, 1);
        viewIds.put(R.id.webView, 2);
        viewIds.put(R.id.progressBar, 3);
        viewIds.put(R.id.okBtn, 4);
    }

    /**
     * Every bit is set at first, so the binding reports as dirty until the first executeBindings().
     */
    public long mDirtyFlags = -1L;

    public WebViewDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private WebViewDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed on as 4, 3, 2, so the base class receives the button, the loading view
        // and the WebView in that order; a slot of another type makes its cast throw.
        super(bindingComponent, root, (Button) bindings[4], (TGTGLoadingView) bindings[3],
                (WebView) bindings[2]);
        FrameLayout webViewContainer = (FrameLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
