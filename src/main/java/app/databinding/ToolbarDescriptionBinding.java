/*
 * Base data binding for a toolbar with a description area. It exposes the back button, the
 * description layout and the title as final fields set by a generated subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarDescriptionBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout descriptionLayout;
    @NonNull
    public final TextView toolbarTitle;

    public ToolbarDescriptionBinding(Object obj, View view, ImageButton btnBack, LinearLayout llDescription, TextView toolbarTitle2) {
        // Zero observed local fields means nothing here triggers a rebind by itself.
        super(obj, view, 0);
        backButton = btnBack;
        descriptionLayout = llDescription;
        toolbarTitle = toolbarTitle2;
    }
}
