/*
 * Binds a FrameLayout wrapping a single RadioGroup, which mapBindings finds through viewIdMap and
 * the constructor hands to RadioGroupBinding. There are no variables or observed fields:
 * setVariable returns true for every id, onFieldChange ignores every slot and executeBindings only
 * clears the bit that invalidateAll sets, so hasPendingBindings is true only until the first pass.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RadioGroupBinding2 extends RadioGroupBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    // Maps the ids of views without bindings to their index in the bound views array.
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.radio_group, 1);
    }

    public RadioGroupBinding2(DataBindingComponent component, View view) {
        // The 2-slot array holds the root FrameLayout in slot 0 and the radio group in slot 1.
        this(component, view, ViewDataBinding.mapBindings(component,view, 2, null, viewIdMap));
    }

    private RadioGroupBinding2(DataBindingComponent component, View view, Object[] values) {
        super(component, view, (RadioGroup) values[1]);
        dirtyFlags = -1L;

        ((FrameLayout) values[0]).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            default:
                return (false);

        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return (variableSet);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

}
