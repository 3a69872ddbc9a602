/*
 * Binds a shared mobility station model to a single label that shows the model's address. setItem
 * sets bit 0x1 and construction sets 0x2; executeBindings writes the address whenever either bit
 * was pending.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.departures.VilloCambioCollectoModel;

public class SingleTextItemBindingImpl extends SimpleTextBinding2 {

    public SingleTextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots, both found by tag: the root ConstraintLayout at 0 and the label at 1.
        this(bindingComponent, root, mapBindings(bindingComponent,root, 2, null, null));
    }

    /*package*/ SingleTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 40 is accepted; setItem notifies with the same id.
        if (40 == variableId) {
            setItem((VilloCambioCollectoModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(VilloCambioCollectoModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VilloCambioCollectoModel item = mItem;
        long changedFlags = dirtyFlags & 0x3L;
        // Example: if a pass runs right after construction, the flags are 0x2 and there is no
        // item, so the label is set to null; a later setItem makes the flags 0x1, and the next
        // pass writes the address.
        String itemAddress = changedFlags != 0 && item != null ? item.getAddress() : null;
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.mLabel, itemAddress);
        }
    }

    /**
     * Replaced by 0x2 once the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
