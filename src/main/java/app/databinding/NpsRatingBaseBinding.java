/*
 * Base binding that keeps one NpsRatingView; its first argument goes to ViewDataBinding as the
 * binding component, and no fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

public abstract class NpsRatingBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final NpsRatingView ratingView;

    public NpsRatingBaseBinding(Object view, View root, NpsRatingView ratingView) {
        super(view, root, 0);
        this.ratingView = ratingView;
    }

}
