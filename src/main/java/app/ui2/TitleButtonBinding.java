/*
 * Builds the binding for a row with a title and a button. The public constructor collects the
 * views into a 3-slot array with mapBindings. The private constructor passes the button from slot
 * 2 and the title from slot 1 to ActionTextBindingBase. It then clears the tag of the root
 * ConstraintLayout in slot 0, links the root and queues a first pass.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

/**
 * Binds a title and a button. No variable drives updates, so executeBindings() only clears the flags.
 */
public class TitleButtonBinding extends ActionTextBindingBase {

    /**
     * title_text_view maps to slot 1 and button to slot 2, and the constructor's casts rely on
     * this order.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.title_text_view, 1);
        TitleButtonBinding.sViewsWithIds.put(R.id.button, 2);
    }

    public TitleButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 3, null, TitleButtonBinding.sViewsWithIds));
    }

    private TitleButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // invalidateAll() replaces any bits with 1, so hasPendingBindings() reports pending until the next executeBindings().
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules the pass instead of running it immediately.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change returns false and nothing is marked dirty.
        switch (localFieldId) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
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
        // True from construction until the first executeBindings() zeroes the flags.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
