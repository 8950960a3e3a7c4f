/*
 * Base binding for a layout with a loading view, an included toolbar and a custom WebView type
 * (not android.webkit.WebView). The first argument is passed to ViewDataBinding as the binding
 * component, and no fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public abstract class WebViewLoadingBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final TGTGLoadingView loadingView;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final WebView webView;

    public WebViewLoadingBaseBinding(Object view, View root, TGTGLoadingView loadingView,
            ToolbarBinding toolbar, WebView webView) {
        super(view, root, 0);
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
