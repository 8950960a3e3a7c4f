/*
 * Binds the purchase success layout: a Lottie animation, the icon, title and description texts, a
 * hashtag text, the sharing row and three buttons. inflate creates the layout and passes its root
 * to bind, which checks nine children in order and throws naming the first one missing. The holder
 * exposes the root twice, through getRoot and through rootLayout, and both point at the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Holder for layout purchase_success_view: the purchase success screen: animation, icon, texts, sharing and two buttons
 */
public final class PurchaseSuccessViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final LottieAnimationView animationView;

    /** The success icon that scales in after the purchase (id iconImage). */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView tvHashTag;

    @NonNull
    public final LinearLayout sharingLayout;

    @NonNull
    public final Button btnPositive;

    @NonNull
    public final Button btnNegative;

    /** The screen's root, for transitions over the whole screen. */
    @NonNull
    public final ConstraintLayout rootLayout;

    /** The screen's main button, swapped for btnPositive once the user has shared. */
    @NonNull
    public final Button primaryButton;

    /**
     * Takes ten views, not eleven: rootLayout has no parameter of its own and is filled from
     * root_.
     */
    private PurchaseSuccessViewBinding(@NonNull ConstraintLayout root_, @NonNull LottieAnimationView animationView, @NonNull ImageView iconImage, @NonNull TextView title, @NonNull TextView description, @NonNull TextView tvHashTag, @NonNull LinearLayout sharingLayout, @NonNull Button btnPositive, @NonNull Button btnNegative, @NonNull Button primaryButton) {
        this.root_ = root_;
        this.animationView = animationView;
        this.iconImage = iconImage;
        this.title = title;
        this.description = description;
        this.tvHashTag = tvHashTag;
        this.sharingLayout = sharingLayout;
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
        // rootLayout and root_ are the same object, so anything done through rootLayout acts on
        // the view getRoot returns; no separate view is looked up for it.
        this.rootLayout = root_;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static PurchaseSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseSuccessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.purchase_success_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseSuccessViewBinding bind(@NonNull View bindRoot) {
        // id is kept outside the block so that after a break it still holds the id of the missing
        // view.
        int id;
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(bindRoot, id);
            if (animationView == null) {
                break missingId;
            }
            // iconImage is required: a layout without it fails here even if the animation view was
            // found.
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(bindRoot, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(bindRoot, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(bindRoot, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.tvHashTag;
            TextView tvHashTag = ViewBindings.findChildViewById(bindRoot, id);
            if (tvHashTag == null) {
                break missingId;
            }
            // findChildViewById returns whatever view has this id; if the layout changes
            // sharingLayout to a type other than LinearLayout, this assignment fails at run time
            // with a ClassCastException.
            id = R.id.sharingLayout;
            LinearLayout sharingLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (sharingLayout == null) {
                break missingId;
            }
            id = R.id.btnPositive;
            Button btnPositive = ViewBindings.findChildViewById(bindRoot, id);
            if (btnPositive == null) {
                break missingId;
            }
            id = R.id.btnNegative;
            Button btnNegative = ViewBindings.findChildViewById(bindRoot, id);
            if (btnNegative == null) {
                break missingId;
            }
            // primaryButton is looked up last and has its own id, separate from btnPositive and
            // btnNegative.
            id = R.id.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(bindRoot, id);
            if (primaryButton == null) {
                break missingId;
            }
            // rootLayout is not passed here; the constructor sets it from the root.
            return new PurchaseSuccessViewBinding((ConstraintLayout) bindRoot, animationView, iconImage, title, description, tvHashTag, sharingLayout, btnPositive, btnNegative, primaryButton);
        }
        // The message names the first missing view in lookup order, for example ending in id/title
        // if the title text were removed.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
