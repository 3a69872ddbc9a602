/*
 * Binding for a layout whose only collected view is one text view. It binds no variables, so
 * executeBindings just clears the dirty flags.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends EmptyBaseBinding {

    public long mDirtyFlags;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        // One binding slot is mapped: the text view at index 0, whose binding tag the private
        // constructor clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 1, null, null));
    }

    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] collectViews) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        ((TextView) collectViews[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 stays pending until executeBindings resets it, and hasPendingBindings
            // reports exactly that state.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object object) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
