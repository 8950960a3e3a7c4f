package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.MenuItemView;

/**
 * Data binding base for the menu screen. It includes a ToolbarBinding and has no observed local
 * fields.
 */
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
        // The 0 observed local fields means no variable changes are tracked here.
        super(obj, view, 0);
        this.primaryMenu = menuItemView;
        this.secondaryMenu = menuItemView2;
        this.scrollView = scrollView;
        this.includedContent = toolbarBinding;
    }
}
