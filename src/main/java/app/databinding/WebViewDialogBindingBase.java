/*
 * Holds the three views of a dialog layout that shows a web page, a loading view and an OK button.
 * A subclass inflates the layout and passes the views it finds to the constructor, and the fields
 * keep them for the binding's whole life.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.TGTGLoadingView;

/**
 * Base for the server message dialog (layout server_message_view): a web view with its loading
 * indicator and an OK button.
 */
public abstract class WebViewDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final Button okBtn;

    @NonNull
    public final TGTGLoadingView progressBar;

    @NonNull
    public final WebView webView;

    public WebViewDialogBindingBase(Object _bindingComponent, View _root, Button okBtn, TGTGLoadingView progressBar,
            WebView webView) {
        // The 0 is the number of observable variables this binding tracks. This layout has none.
        super(_bindingComponent, _root, 0);
        this.okBtn = okBtn;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
