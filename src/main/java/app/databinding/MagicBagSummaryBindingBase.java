/*
 * Declares the views of one money_saved_list_item month card as public final fields, set once by
 * the constructor. The class is abstract, so a concrete subclass supplies the views and any
 * binding logic. inflate returns this base type and leaves DataBindingUtil to build whichever
 * binding the app's mapper has for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Base for one month of the money-saved summary (layout money_saved_list_item): the month with its
 * move buttons, and the bags saved, original value, amount paid and the remaining total.
 */
public abstract class MagicBagSummaryBindingBase extends ViewDataBinding {
    @NonNull
    public final CardView result;

    @NonNull
    public final ImageView moveUpButton;

    @NonNull
    public final ImageView moveDownButton;

    @NonNull
    public final ImageView magicBagIcon;

    @NonNull
    public final ImageView valueIcon;

    @NonNull
    public final ImageView paidIcon;

    @NonNull
    public final TextView magicBagCountText;

    @NonNull
    public final TextView telvaRexText;

    @NonNull
    public final TextView monthText;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView moneySpentText;

    /**
     * The views are stored as given, with no lookup or null check despite the NonNull fields, so a
     * subclass must pass them in the declared order.
     */
    public MagicBagSummaryBindingBase(Object _bindingComponent, View _root, CardView result, ImageView moveUpButton,
            ImageView moveDownButton, ImageView magicBagIcon, ImageView valueIcon, ImageView paidIcon,
            TextView magicBagCountText, TextView telvaRexText, TextView monthText, TextView originalPriceText,
            TextView moneySpentText) {
        // The zero is ViewDataBinding's count of observable local fields: this binding watches
        // none of its own.
        super(_bindingComponent, _root, 0);
        this.result = result;
        this.moveUpButton = moveUpButton;
        this.moveDownButton = moveDownButton;
        this.magicBagIcon = magicBagIcon;
        this.valueIcon = valueIcon;
        this.paidIcon = paidIcon;
        this.magicBagCountText = magicBagCountText;
        this.telvaRexText = telvaRexText;
        this.monthText = monthText;
        this.originalPriceText = originalPriceText;
        this.moneySpentText = moneySpentText;
    }

    @NonNull
    public static MagicBagSummaryBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The generic inflate returns whatever binding was made for this layout; the implicit cast
        // here fails if that binding is not a MagicBagSummaryBindingBase.
        return DataBindingUtil.inflate(inflater, R.layout.money_saved_list_item, root, attachToRoot);
    }
}
