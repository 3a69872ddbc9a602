/*
 * Wraps a layout whose root is a FrameLayout and exposes it as frameLayout. It has no variables or
 * bound values, so the dirty-flag methods only track whether a pass is pending.
 */
package app.ui2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameContainerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final FrameLayout frameLayout;
    public long mDirtyFlags;

    public FrameContainerBinding(
        DataBindingComponent bindingComponent, View root
    ) {
        // With a null ID table and one slot, mapBindings returns only the root in slot 0, cast
        // here to FrameLayout; a root of another type throws ClassCastException.
        this(bindingComponent, root, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent,root, 1, null, null)[0]);
    }

    private FrameContainerBinding(
        DataBindingComponent bindingComponent, View root, FrameLayout frameLayout
    ) {
        super(
            bindingComponent, root, 0
        );
        this.frameLayout = frameLayout;
        this.mDirtyFlags = -1L;
        // Clears the root's tag before setRootTag associates the root with this binding.
        this.frameLayout.setTag(null);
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
            // executeBindings resets this to 0 without touching the frame.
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
        // Returns true for any id; there is nothing to store.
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
