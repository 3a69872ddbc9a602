/*
 * Binds a web page screen: a WebView, a toolbar, an internet message view and an included loading
 * layout with its own child binding. setModel stores a WebContentModel and sets bit 0x2;
 * executeBindings applies the model's client, JavaScript setting and URL to the WebView when bit
 * 0x2 or the full-rebind bit 0x4 is set. The loading child's bindings run at the end of every
 * pass. invalidateAll and hasPendingBindings both also act on the child, so parent and child
 * refresh as one unit.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.common.WebContentModel;
import be.evletor.mivb.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebPageBinding extends WebContentBindingBase  {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // One include is declared at index 0, the root: the loading layout goes to slot 3 of the
        // five-slot array.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_loading_item_full_screen_center"},
            new int[] {3},
            new int[] {R.layout.layout_loading_item_full_screen_center});
        sViewsWithIds = new SparseIntArray();
        // The internet message and toolbar are found by id in slots 2 and 4; mapBindings fills the
        // WebView's slot 1 from the layout itself.
        sViewsWithIds.put(R.id.cl_internet_message, 2);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    // dirty flag
    public long mDirtyFlags = -1;

    public WebPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 5, sIncludes, sViewsWithIds));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LoadingBindingBase) bindings[3]
                , (MaterialToolbar) bindings[4]
                , (WebView) bindings[1]
        );
        // binds the included internet message layout
        Object internetMessage = bindings[2];
        // When the internet message view exists it must contain a message_offline child, or
        // construction fails with a NullPointerException naming that id; a null slot skips the
        // check.
        if (internetMessage != null) {
            if (((View) internetMessage).findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + ((View) internetMessage).getResources().getResourceName(R.id.message_offline));
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the loading binding as a contained child, so its rebind requests are routed
        // through this binding.
        ViewDataBinding loadingBinding = this.loadingBinding;
        if (loadingBinding != null) {
            setContainedBinding(loadingBinding);
        }
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // The full-rebind bit is 0x4 because 0x1 is taken by changes in the loading child
                // and 0x2 by the model.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the child, so a full refresh redraws the loading layout too.
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false.
        if (69 == variableId) {
            setModel((WebContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(WebContentModel model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading child: a change with field id 0 sets bit 0x1 and returns
        // true so a rebind follows; any other change is ignored.
        if (localFieldId == 0) {
            LoadingBindingBase changedItem = (LoadingBindingBase) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaScriptEnabled = false;
        String url = null;
        WebViewClient webViewClient = null;
        WebContentModel model = this.model;

        // Model changes and full rebinds both match mask 0x6; a null model gives a null client,
        // JavaScript off and a null URL. For example, flags 0x1 from the child alone leave the
        // WebView untouched and only the child is rebound.
        if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    javaScriptEnabled = model.javaScriptEnabled;
                    url = model.url;
                    webViewClient = model.webViewClient;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Client and JavaScript setting are applied before loadUrl, so the load already uses
            // them.
            this.webView.setWebViewClient(webViewClient);
            this.webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
            // Each matching pass loads the URL again, so calling setModel with the same model
            // reloads the page.
            this.webView.loadUrl(url);
        }
        // Runs the loading child's pending bindings in the same pass, after the WebView has been
        // set up.
        executeBindingsOn(loadingBinding);
    }
}
