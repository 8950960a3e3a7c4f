/*
 * Binds a menu screen made of a toolbar include, two menu item views and a scroll view. inflate
 * creates the layout and wraps it in a private subclass that finds each view by id, and that
 * lookup is all the binding does. With no variables, the rebind methods are empty.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

public abstract class MenuBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final ToolbarBinding includedContent;

    @NonNull
    public final MenuItemView primaryMenu;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MenuItemView secondaryMenu;

    static {
        DEFAULT_VALUE = 0;
    }

    public MenuBindingBase(Object obj, View view, MenuItemView menuItemView, MenuItemView menuItemView2, ScrollView scrollView, ToolbarBinding toolbarBinding) {
        // Zero observed fields.
        super(obj, view, 0);
        this.primaryMenu = menuItemView;
        this.secondaryMenu = menuItemView2;
        this.scrollView = scrollView;
        this.includedContent = toolbarBinding;
    }

    /**
     * Inflates the menu screen (layout account_details_view): the toolbar, and the two menu items
     * in a scroll view.
     */
    @NonNull
    public static MenuBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates without attaching, so root only supplies layout params; the view is attached by
        // hand below, and only when a root exists.
        View view = inflater.inflate(R.layout.account_details_view, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new Impl(view);
    }

    /** The binding of the layout; it has no variables, so there is nothing to rebind. */
    private static final class Impl extends MenuBindingBase {
        Impl(View root) {
            // Passes null as the component. miMyProfile becomes primaryMenu, miPaymentMethods
            // becomes secondaryMenu, and the toolbar view is wrapped by ToolbarBinding.bind.
            super(null, root, (MenuItemView) root.findViewById(R.id.miMyProfile),
                    (MenuItemView) root.findViewById(R.id.miPaymentMethods),
                    (ScrollView) root.findViewById(R.id.svMenuItems),
                    ToolbarBinding.bind(root.findViewById(R.id.toolbar)));
        }

        @Override
        protected void executeBindings() {
        }

        @Override
        public boolean hasPendingBindings() {
            // Never pending, so the framework never waits on this binding.
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object value) {
            // Reports every variable as unknown, since the layout declares none.
            return false;
        }
    }
}
