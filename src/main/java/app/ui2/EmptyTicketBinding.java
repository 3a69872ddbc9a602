/*
 * Binds the empty-ticket layout onto EmptyStateBinding, passing the buy-ticket button as the
 * action button along with the toolbar. It has no variables: the flags start at -1, invalidateAll
 * sets 0x1 and requests a rebind, and executeBindings only resets them, so no view is changed
 * after construction.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyTicketBinding extends EmptyStateBinding {

    /**
     * Slot 0 is the root ConstraintLayout; slots 1 to 6 come from these IDs.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.empty_image_view, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.sub_title_text_view, 5);
        sViewsWithIds.put(R.id.buy_ticket_button, 6);
    }

    public long mDirtyFlags;

    public EmptyTicketBinding(
        DataBindingComponent bindingComponent, View root
    ) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 7, null, sViewsWithIds));
    }

    private EmptyTicketBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Slot 6 (buy_ticket_button) becomes actionButton and slot 2 becomes the toolbar.
        super(
            bindingComponent, root,
            (Button) bindings[6],
            (MaterialToolbar) bindings[2]
        );
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
}

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
