/*
 * Binds a ConstraintLayout holding a toolbar include, a custom WebView and a loading animation.
 * mapBindings fills a four-slot array. The loading view, a ToolbarBinding built from the toolbar
 * include, and the WebView go to the base class. The root is then tagged with this binding and
 * marked dirty. With no variables, executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public final class WebViewToolbarBinding extends WebViewLoadingBaseBinding {

    /**
     * Slot 1 is the toolbar include, slot 2 the WebView and slot 3 the loading animation; slot 0
     * is the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.webView, 2);
        viewIds.put(R.id.loadingAnimation, 3);
    }

    public long mDirtyFlags = -1L;

    public WebViewToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private WebViewToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ToolbarBinding is built only when slot 1 holds a view; if none was found, null is
        // passed as the toolbar.
        super(bindingComponent, root, (TGTGLoadingView) bindings[3],
                (bindings[1] != null) ? ToolbarBinding.bind((View) bindings[1]) : null,
                (WebView) bindings[2]);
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
