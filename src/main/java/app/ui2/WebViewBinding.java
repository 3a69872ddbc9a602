/*
 * Abstract binding that holds a button, an image button and a WebView supplied by a subclass. It
 * passes zero observable slots to ViewDataBinding and defines no bound variables.
 */
package app.ui2;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final Button mButton;
    public final ImageButton mImageButton;
    public final WebView mWebView;

    public WebViewBinding(final DataBindingComponent bindings, final View view, final Button button, final ImageButton imageButton, final WebView webView) {
        super(bindings, view, 0);
        this.mButton = button;
        this.mImageButton = imageButton;
        this.mWebView = webView;
    }
}
