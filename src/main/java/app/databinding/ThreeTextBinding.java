/*
 * Data binding base holding three text views in order; SignFooterBinding fills them with the
 * description, footer and title texts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public ThreeTextBinding(Object _bindingComponent, View _root, TextView firstText,
                            TextView secondText, TextView thirdText) {
        // The 0 tells ViewDataBinding that no fields are observed.
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
