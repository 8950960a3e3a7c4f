/*
 * Base data binding for a tooltip. It exposes the close icon, the background layout and the root
 * as final fields set once by a generated subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TooltipBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final ConstraintLayout backgroundLayout;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The argument order is icon, background, root. Both layouts are ConstraintLayouts, so
     * swapping them still compiles.
     */
    public TooltipBinding(Object obj, View view, ImageView ivCloseIcon, ConstraintLayout mnuTooltipBackgroundLayout, ConstraintLayout rootLayout2) {
        super(obj, view, 0);
        closeIcon = ivCloseIcon;
        backgroundLayout = mnuTooltipBackgroundLayout;
        rootLayout = rootLayout2;
    }
}
