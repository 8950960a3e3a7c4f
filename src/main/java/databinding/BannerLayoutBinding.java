/*
 * Wraps an already inflated panic banner and looks up its message text and close icon once, in the
 * constructor, so callers reach them as fields. getRoot hands back the banner itself.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/**
 * Holder for the panic message banner of the discover screen (part of layout discover_fragment):
 * the banner, its message and its close button.
 */
public final class BannerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout panicBanner;

    @NonNull
    public final TextView panicMessage;

    @NonNull
    public final ImageView panicClose;

    public BannerLayoutBinding(@NonNull ConstraintLayout panicBanner) {
        this.panicBanner = panicBanner;
        // requireViewById throws rather than returning null, so a banner missing either id fails
        // here instead of later, on first use.
        this.panicMessage = panicBanner.requireViewById(R.id.panicMessage);
        this.panicClose = panicBanner.requireViewById(R.id.panicClose);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return panicBanner;
    }
}
