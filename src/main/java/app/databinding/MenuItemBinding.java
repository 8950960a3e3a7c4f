/*
 * Finds a menu row's icon, title and value views under a ConstraintLayout root and wraps them.
 * bind looks them up one at a time and throws if any is missing, naming the missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class MenuItemBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /** The CO2e screen's name for the row's value, [valueText]. */
    @NonNull
    public final TextView optionDescription;

    public MenuItemBinding(@NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.icon = imageView;
        this.titleText = textView;
        this.valueText = textView2;
        // Same view as valueText, so writing through either field changes the same TextView.
        this.optionDescription = textView2;
    }

    @NonNull
    public static MenuItemBinding bind(@NonNull View view) {
        // only checks that the root is a ConstraintLayout
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // missingId always holds the id being looked for, so when a lookup fails it names that
        // view. Example: the icon is found but tvMessage is absent, so the message names tvMessage
        // and tvValue is never searched.
        int missingId = R.id.menuIcon;
        // findChildViewById searches the root's children and their descendants, but not the root
        // itself.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.menuIcon);
        if (imageView != null) {
            missingId = R.id.tvMessage;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
            if (textView != null) {
                missingId = R.id.tvValue;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvValue);
                if (textView2 != null) {
                    return new MenuItemBinding(imageView, textView, textView2);
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
