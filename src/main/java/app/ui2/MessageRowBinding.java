/*
 * Binds a message row layout whose root is a LinearLayout and whose message TextView is found by
 * id and handed to MessageBinding. Variable id 4 is accepted as a Spanned value, while
 * executeBindings writes to no view and only clears mDirtyFlags.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.evletor.mivb.mobile.R;

public class MessageRowBinding extends MessageBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The message view takes slot 1 and the root slot 0, which gives the count of 2 in
        // mapBindings.
        sViewsWithIds.put(R.id.message, 1);
    }

    public MessageRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 2, null, sViewsWithIds));
    }
    private MessageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A full rebind here is bit 1, so the value is 0x2 rather than 0x1; any nonzero
                // value keeps hasPendingBindings true.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Returns true only for id 4; the cast throws ClassCastException when a non-null value is
        // not a Spanned.
        if (4 == variableId) {
            Spanned message = (Spanned) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
