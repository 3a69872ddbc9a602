/*
 * Connects the disclaimer screen's layout to its binding: views are found by id, the disclaimer
 * text and the toolbar are handed to ToolbarBaseBinding2, and the root is tagged with this
 * binding. No data is bound, so executeBindings only clears mDirtyFlags and setVariable accepts
 * any id without changing a view.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class DisclaimerBinding extends ToolbarBaseBinding2  {

    /**
     * Slot 0 is the root and slots 1 to 3 follow this map, so mapBindings is asked for 4 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.disclaimer_textview, 3);
    }

    public DisclaimerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 4, null, sViewsWithIds));
    }
    private DisclaimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the disclaimer text and slot 2 the toolbar, passed in this argument order.
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (MaterialToolbar) bindings[2]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the full-rebind mark; it keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
