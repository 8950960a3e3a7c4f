/*
 * An abstract data-binding base that keeps the page's animation view in a public field; the 0
 * passed to ViewDataBinding means it observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base for the first manufacturer about page. Only the animation is exposed as a field.
 */
public abstract class AboutOneBindingBase extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;

    public AboutOneBindingBase(Object _bindingComponent, View _root, LottieAnimationView animationView) {
        super(_bindingComponent, _root, 0);
        this.animationView = animationView;
    }
}
