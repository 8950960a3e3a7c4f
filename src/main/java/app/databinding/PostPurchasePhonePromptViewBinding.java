/*
 * Maps the phone prompt layout's views into fixed slots of a binding array, and exposes each slot
 * as a typed field. The static table pairs view IDs with slot numbers, and the public constructor
 * sizes the array and fills it by walking the view tree. The private constructor then casts each
 * slot, so a view's type in the layout must match its field here. Some fields share a slot, so two
 * names can refer to one view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.tgtg.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the post-purchase phone prompt (layout post_purchase_phone_prompt_view): header, prefix and number inputs, two buttons and a footer
 * (hintText), with the error text and the animation. The entrance fade names the buttons bodyView and footerView and the input container
 * badgeView: the views that the prompt hides before it.
 */
public class PostPurchasePhonePromptViewBinding extends NoVariableBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each ID maps to its index in the bindings array; index 0 is never listed because it
        // belongs to the root.
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.inputContainer, 2);
        sViewsWithIds.put(R.id.phonePrefixInput, 3);
        sViewsWithIds.put(R.id.phoneNumberInput, 4);
        sViewsWithIds.put(R.id.primaryButton, 5);
        sViewsWithIds.put(R.id.secondaryButton, 6);
        sViewsWithIds.put(R.id.hintText, 7);
        sViewsWithIds.put(R.id.errorText, 9);
        sViewsWithIds.put(R.id.lottieView, 10);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final EditText phonePrefixInput;

    @NonNull
    public final EditText phoneNumberInput;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView bodyView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final LinearLayout badgeView;

    public PostPurchasePhonePromptViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, so every index read below, up to 10, is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private PostPurchasePhonePromptViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The order of these reads does not matter, but each cast throws ClassCastException if the
        // layout's view at that slot has another type.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.headerView = (TextView) bindings[1];
        this.inputContainer = (LinearLayout) bindings[2];
        this.phonePrefixInput = (EditText) bindings[3];
        this.phoneNumberInput = (EditText) bindings[4];
        this.primaryButton = (MaterialButton) bindings[5];
        this.secondaryButton = (MaterialButton) bindings[6];
        // footerView and bodyView read slots 6 and 5, the same views as secondaryButton and
        // primaryButton, and badgeView reads slot 2 like inputContainer; MaterialButton is a
        // TextView, so these casts succeed.
        this.footerView = (TextView) bindings[6];
        this.hintText = (TextView) bindings[7];
        this.bodyView = (TextView) bindings[5];
        this.errorText = (TextView) bindings[9];
        this.lottieView = (LottieAnimationView) bindings[10];
        this.badgeView = (LinearLayout) bindings[2];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PostPurchasePhonePromptViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.post_purchase_phone_prompt_view, root, attachToRoot);
    }
}
