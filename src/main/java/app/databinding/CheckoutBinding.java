/*
 * Binds the embedded checkout's views to fields. inflate builds checkout_view and passes its root
 * to bind, which looks up each view by id in a fixed order and builds the holder only when every
 * lookup succeeds. The Google Pay button is held as a GooglePayButtonBinding made from the view
 * found under its id, not as a raw view. tvMaxQuantity is not a constructor argument; bind sets it
 * on the new object before returning it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout checkout_view: the embedded checkout: item and pickup summary, quantity and donation choice, price lines, allergens and fee notes, payment options and the buy button
 */
public final class CheckoutBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout root_;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout oldLayout;

    @NonNull
    public final ImageButton btnGoBack;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final LinearLayout pickup;

    @NonNull
    public final TextView tvPickupTime;

    @NonNull
    public final LinearLayout quantitySelector;

    @NonNull
    public final TextView tvSelectQuantity;

    /**
     * The decrease and increase images and tvSelectedQuantity are only exposed here; nothing in
     * this holder keeps or bounds the quantity shown.
     */
    @NonNull
    public final ImageView ivDecreaseQuantity;

    @NonNull
    public final TextView tvSelectedQuantity;

    @NonNull
    public final ImageView ivIncreaseQuantity;

    @NonNull
    public final LinearLayout donationQuantitySelector;

    /**
     * The three donation toggles are separate ToggleButtons; nothing here links them, so any rule
     * that only one is checked must be kept by the code that uses them.
     */
    @NonNull
    public final ToggleButton donationOne;

    @NonNull
    public final ToggleButton donationTwo;

    @NonNull
    public final ToggleButton donationThree;

    @NonNull
    public final LinearLayout quantityAndPrice;

    @NonNull
    public final ListView priceParts;

    @NonNull
    public final ProgressBar priceLoader;

    /**
     * Typed as plain View, so a view of any class under line3 passes the lookup.
     */
    @NonNull
    public final View line3;

    @NonNull
    public final LinearLayout llAllergens;

    @NonNull
    public final LinearLayout llAllergensList;

    @NonNull
    public final Button btnAllergensPositive;

    @NonNull
    public final LinearLayout llFeeWarning;

    @NonNull
    public final LinearLayout ll3dsWarning;

    @NonNull
    public final LinearLayout llCheckout;

    @NonNull
    public final LinearLayout llPaymentOptions;

    @NonNull
    public final RecyclerView optionList;

    @NonNull
    public final LinearLayout llPaymentMethods;

    @NonNull
    public final Button btnPaymentOther;

    /**
     * A binding wrapped around the view found under btnGooglePayBlack; its own fields come from
     * GooglePayButtonBinding.bind.
     */
    @NonNull
    public final GooglePayButtonBinding btnGooglePayBlack;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final Button btnBuy;

    /** The note shown when the wanted quantity is above what may be bought. */
    @NonNull
    public TextView tvMaxQuantity;

    /**
     * Takes every view except tvMaxQuantity; being private, it is reached only through bind.
     */
    private CheckoutBinding(@NonNull LinearLayout root_, @NonNull LinearLayout llContainer, @NonNull LinearLayout oldLayout, @NonNull ImageButton btnGoBack, @NonNull TextView tvStoreName, @NonNull TextView tvItemName, @NonNull LinearLayout pickup, @NonNull TextView tvPickupTime, @NonNull LinearLayout quantitySelector, @NonNull TextView tvSelectQuantity, @NonNull ImageView ivDecreaseQuantity, @NonNull TextView tvSelectedQuantity, @NonNull ImageView ivIncreaseQuantity, @NonNull LinearLayout donationQuantitySelector, @NonNull ToggleButton donationOne, @NonNull ToggleButton donationTwo, @NonNull ToggleButton donationThree, @NonNull LinearLayout quantityAndPrice, @NonNull ListView priceParts, @NonNull ProgressBar priceLoader, @NonNull View line3, @NonNull LinearLayout llAllergens, @NonNull LinearLayout llAllergensList, @NonNull Button btnAllergensPositive, @NonNull LinearLayout llFeeWarning, @NonNull LinearLayout ll3dsWarning, @NonNull LinearLayout llCheckout, @NonNull LinearLayout llPaymentOptions, @NonNull RecyclerView optionList, @NonNull LinearLayout llPaymentMethods, @NonNull Button btnPaymentOther, @NonNull GooglePayButtonBinding btnGooglePayBlack, @NonNull TextView tvTerms, @NonNull Button btnBuy) {
        this.root_ = root_;
        this.llContainer = llContainer;
        this.oldLayout = oldLayout;
        this.btnGoBack = btnGoBack;
        this.tvStoreName = tvStoreName;
        this.tvItemName = tvItemName;
        this.pickup = pickup;
        this.tvPickupTime = tvPickupTime;
        this.quantitySelector = quantitySelector;
        this.tvSelectQuantity = tvSelectQuantity;
        this.ivDecreaseQuantity = ivDecreaseQuantity;
        this.tvSelectedQuantity = tvSelectedQuantity;
        this.ivIncreaseQuantity = ivIncreaseQuantity;
        this.donationQuantitySelector = donationQuantitySelector;
        this.donationOne = donationOne;
        this.donationTwo = donationTwo;
        this.donationThree = donationThree;
        this.quantityAndPrice = quantityAndPrice;
        this.priceParts = priceParts;
        this.priceLoader = priceLoader;
        this.line3 = line3;
        this.llAllergens = llAllergens;
        this.llAllergensList = llAllergensList;
        this.btnAllergensPositive = btnAllergensPositive;
        this.llFeeWarning = llFeeWarning;
        this.ll3dsWarning = ll3dsWarning;
        this.llCheckout = llCheckout;
        this.llPaymentOptions = llPaymentOptions;
        this.optionList = optionList;
        this.llPaymentMethods = llPaymentMethods;
        this.btnPaymentOther = btnPaymentOther;
        this.btnGooglePayBlack = btnGooglePayBlack;
        this.tvTerms = tvTerms;
        this.btnBuy = btnBuy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static CheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout root rather than parent, which bind needs;
        // addView then attaches it on request and requires a non-null parent.
        View root = inflater.inflate(R.layout.checkout_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckoutBinding bind(@NonNull View bindRoot) {
        int id;
        // Each failed lookup breaks out of this block with id set to the view that was missing,
        // reaching the shared error path.
        missingId: {
            id = R.id.llContainer;
            LinearLayout llContainer = ViewBindings.findChildViewById(bindRoot, id);
            if (llContainer == null) {
                break missingId;
            }
            id = R.id.oldLayout;
            LinearLayout oldLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (oldLayout == null) {
                break missingId;
            }
            id = R.id.btnGoBack;
            ImageButton btnGoBack = ViewBindings.findChildViewById(bindRoot, id);
            if (btnGoBack == null) {
                break missingId;
            }
            id = R.id.tvStoreName;
            TextView tvStoreName = ViewBindings.findChildViewById(bindRoot, id);
            if (tvStoreName == null) {
                break missingId;
            }
            id = R.id.tvItemName;
            TextView tvItemName = ViewBindings.findChildViewById(bindRoot, id);
            if (tvItemName == null) {
                break missingId;
            }
            id = R.id.pickup;
            LinearLayout pickup = ViewBindings.findChildViewById(bindRoot, id);
            if (pickup == null) {
                break missingId;
            }
            id = R.id.tvPickupTime;
            TextView tvPickupTime = ViewBindings.findChildViewById(bindRoot, id);
            if (tvPickupTime == null) {
                break missingId;
            }
            id = R.id.quantitySelector;
            LinearLayout quantitySelector = ViewBindings.findChildViewById(bindRoot, id);
            if (quantitySelector == null) {
                break missingId;
            }
            id = R.id.tvSelectQuantity;
            TextView tvSelectQuantity = ViewBindings.findChildViewById(bindRoot, id);
            if (tvSelectQuantity == null) {
                break missingId;
            }
            id = R.id.ivDecreaseQuantity;
            ImageView ivDecreaseQuantity = ViewBindings.findChildViewById(bindRoot, id);
            if (ivDecreaseQuantity == null) {
                break missingId;
            }
            id = R.id.tvSelectedQuantity;
            TextView tvSelectedQuantity = ViewBindings.findChildViewById(bindRoot, id);
            if (tvSelectedQuantity == null) {
                break missingId;
            }
            id = R.id.ivIncreaseQuantity;
            ImageView ivIncreaseQuantity = ViewBindings.findChildViewById(bindRoot, id);
            if (ivIncreaseQuantity == null) {
                break missingId;
            }
            id = R.id.donationQuantitySelector;
            LinearLayout donationQuantitySelector = ViewBindings.findChildViewById(bindRoot, id);
            if (donationQuantitySelector == null) {
                break missingId;
            }
            id = R.id.donationOne;
            ToggleButton donationOne = ViewBindings.findChildViewById(bindRoot, id);
            if (donationOne == null) {
                break missingId;
            }
            id = R.id.donationTwo;
            ToggleButton donationTwo = ViewBindings.findChildViewById(bindRoot, id);
            if (donationTwo == null) {
                break missingId;
            }
            id = R.id.donationThree;
            ToggleButton donationThree = ViewBindings.findChildViewById(bindRoot, id);
            if (donationThree == null) {
                break missingId;
            }
            id = R.id.quantityAndPrice;
            LinearLayout quantityAndPrice = ViewBindings.findChildViewById(bindRoot, id);
            if (quantityAndPrice == null) {
                break missingId;
            }
            id = R.id.priceParts;
            ListView priceParts = ViewBindings.findChildViewById(bindRoot, id);
            if (priceParts == null) {
                break missingId;
            }
            id = R.id.priceLoader;
            ProgressBar priceLoader = ViewBindings.findChildViewById(bindRoot, id);
            if (priceLoader == null) {
                break missingId;
            }
            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(bindRoot, id);
            if (line3 == null) {
                break missingId;
            }
            id = R.id.llAllergens;
            LinearLayout llAllergens = ViewBindings.findChildViewById(bindRoot, id);
            if (llAllergens == null) {
                break missingId;
            }
            id = R.id.llAllergensList;
            LinearLayout llAllergensList = ViewBindings.findChildViewById(bindRoot, id);
            if (llAllergensList == null) {
                break missingId;
            }
            id = R.id.btnAllergensPositive;
            Button btnAllergensPositive = ViewBindings.findChildViewById(bindRoot, id);
            if (btnAllergensPositive == null) {
                break missingId;
            }
            id = R.id.llFeeWarning;
            LinearLayout llFeeWarning = ViewBindings.findChildViewById(bindRoot, id);
            if (llFeeWarning == null) {
                break missingId;
            }
            id = R.id.ll3dsWarning;
            LinearLayout ll3dsWarning = ViewBindings.findChildViewById(bindRoot, id);
            if (ll3dsWarning == null) {
                break missingId;
            }
            id = R.id.llCheckout;
            LinearLayout llCheckout = ViewBindings.findChildViewById(bindRoot, id);
            if (llCheckout == null) {
                break missingId;
            }
            id = R.id.llPaymentOptions;
            LinearLayout llPaymentOptions = ViewBindings.findChildViewById(bindRoot, id);
            if (llPaymentOptions == null) {
                break missingId;
            }
            id = R.id.optionList;
            RecyclerView optionList = ViewBindings.findChildViewById(bindRoot, id);
            if (optionList == null) {
                break missingId;
            }
            id = R.id.llPaymentMethods;
            LinearLayout llPaymentMethods = ViewBindings.findChildViewById(bindRoot, id);
            if (llPaymentMethods == null) {
                break missingId;
            }
            id = R.id.btnPaymentOther;
            Button btnPaymentOther = ViewBindings.findChildViewById(bindRoot, id);
            if (btnPaymentOther == null) {
                break missingId;
            }
            id = R.id.btnGooglePayBlack;
            // Here the lookup only checks that a view exists under this id; its contents are left
            // to GooglePayButtonBinding.bind.
            View btnGooglePayBlackView = ViewBindings.findChildViewById(bindRoot, id);
            if (btnGooglePayBlackView == null) {
                break missingId;
            }
            // Runs before id moves on to tvTerms. Anything this call throws propagates as it is
            // and does not reach the missing-id message below.
            GooglePayButtonBinding btnGooglePayBlack = GooglePayButtonBinding.bind(btnGooglePayBlackView);
            id = R.id.tvTerms;
            TextView tvTerms = ViewBindings.findChildViewById(bindRoot, id);
            if (tvTerms == null) {
                break missingId;
            }
            id = R.id.btnBuy;
            Button btnBuy = ViewBindings.findChildViewById(bindRoot, id);
            if (btnBuy == null) {
                break missingId;
            }
            // Still required: a layout without tvMaxQuantity makes bind fail even though the
            // constructor never receives it.
            id = R.id.tvMaxQuantity;
            TextView tvMaxQuantity = ViewBindings.findChildViewById(bindRoot, id);
            if (tvMaxQuantity == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException before the
            // holder exists.
            CheckoutBinding binding = new CheckoutBinding((LinearLayout) bindRoot, llContainer, oldLayout, btnGoBack, tvStoreName, tvItemName, pickup, tvPickupTime, quantitySelector, tvSelectQuantity, ivDecreaseQuantity, tvSelectedQuantity, ivIncreaseQuantity, donationQuantitySelector, donationOne, donationTwo, donationThree, quantityAndPrice, priceParts, priceLoader, line3, llAllergens, llAllergensList, btnAllergensPositive, llFeeWarning, ll3dsWarning, llCheckout, llPaymentOptions, optionList, llPaymentMethods, btnPaymentOther, btnGooglePayBlack, tvTerms, btnBuy);
            // Set before the holder leaves bind, so callers never see this field unassigned.
            binding.tvMaxQuantity = tvMaxQuantity;
            return binding;
        }
        // For example, if only btnBuy is absent, every earlier lookup and the Google Pay wrap have
        // already run, and the message carries btnBuy's resource name.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
