/*
 * Binds a terms screen: a ConstraintLayout with a title, close and accept buttons and a WebView.
 * These go to the superclass in the order accept button, close button, web view. There are no
 * variables or observed fields. One dirty flag is set by invalidateAll and cleared by
 * executeBindings, and the binding writes no view.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TermsBinding extends WebViewBinding {

    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 by id; the root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cgu_title, 1);
        sViewsWithIds.put(R.id.bt_cgu_close, 2);
        sViewsWithIds.put(R.id.wb_page, 3);
        sViewsWithIds.put(R.id.bt_cgu_accept, 4);
    }

    public TermsBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 5, null, sViewsWithIds));
    }

    private TermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
            bindingComponent,
            root,
            (Button) bindings[4],
            (ImageButton) bindings[2],
            (WebView) bindings[3]);
        TextView titleView = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, after the root is tagged. It only sets the flag and asks for a rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int index, Object item) {
        // Reports any variable id as handled and drops the item.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change notice is rejected.
        return false;
    }
}
