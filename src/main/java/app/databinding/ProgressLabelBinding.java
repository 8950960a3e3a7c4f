/*
 * Data binding base for a layout with a progress bar, a title and a subtitle; a concrete subclass
 * maps the views and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressLabelBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ProgressLabelBinding(Object _bindingComponent, View _root, ProgressBar progressBar,
                                TextView title, TextView subtitle) {
        // The 0 means no observed fields, so this binding sets up no change listeners.
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.titleText = title;
        this.subtitleText = subtitle;
    }
}
