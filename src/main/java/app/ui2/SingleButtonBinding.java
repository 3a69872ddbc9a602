/*
 * Binding for a layout whose only mapped view is a Button at slot 0, passed to ButtonBinding as
 * actionButton. No expressions are bound: invalidateAll sets bit 1 and requests a rebind, and
 * executeBindings just resets the flags.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;


public class SingleButtonBinding extends ButtonBinding {

    /**
     * All bits are set until the constructor's invalidateAll sets the value to 1.
     */
    public long dirtyFlags = -1;

    public SingleButtonBinding(DataBindingComponent component, View view) {
        super(component, view, (Button)ViewDataBinding.mapBindings(component,view, 1, null, null)[0]);
        actionButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int propertyId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts every variable id by returning true and ignores the value.
        return true;
    }
}
