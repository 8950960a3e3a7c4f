/*
 * Binds the alert banner layout: a root constraint layout, two images and three texts. inflate
 * lets DataBindingUtil build the concrete binding for that layout, and the constructor copies the
 * views into final fields with no observed fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class ImageLabelBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * header becomes firstText, leftText becomes secondText and rightText becomes thirdText, so
     * the header is read through firstText.
     */
    public ImageLabelBinding(Object _bindingComponent, View _root, ConstraintLayout layout,
                             ImageView leftImage, ImageView rightImage, TextView header,
                             TextView leftText, TextView rightText) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = layout;
        this.firstImage = leftImage;
        this.secondImage = rightImage;
        this.firstText = header;
        this.secondText = leftText;
        this.thirdText = rightText;
    }

    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate inflates alert_banner into root, attaching it only when
        // attachToRoot is true, and returns the binding generated for that layout, typed here as
        // this class.
        return DataBindingUtil.inflate(inflater, R.layout.alert_banner, root, attachToRoot);
    }
}
