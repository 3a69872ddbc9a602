/*
 * Holds a web content screen's toolbar, WebView and nested loading binding, and declares setModel
 * for a subclass to implement. The 1 passed to super reserves one observable local field, unlike
 * the other bases here, which pass 0.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.appbar.MaterialToolbar;

import app.core.common.WebContentModel;

public abstract class WebContentBindingBase extends ViewDataBinding {
    public WebContentModel model;
    public final LoadingBindingBase loadingBinding;
    public final MaterialToolbar toolbar;
    public final WebView webView;
    
    public WebContentBindingBase(final DataBindingComponent dataBindingComponent, final View view, final LoadingBindingBase loadingBinding, final MaterialToolbar toolbar, final WebView webView) {
        super(dataBindingComponent, view, 1);
        this.loadingBinding = loadingBinding;
        this.toolbar = toolbar;
        this.webView = webView;
    }
    
    public abstract void setModel(final WebContentModel model);
}
