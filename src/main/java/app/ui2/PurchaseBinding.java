/*
 * Finds the five views of the purchase screen by id and hands them to the base in the base
 * constructor's order, which differs from the id slots. It keeps only a pending-rebind flag, and
 * executeBindings writes nothing to the views.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import be.evletor.mivb.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_galvinor_purchase. No variables.
 */
public class PurchaseBinding extends PurchaseLayoutBase {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.summary_button, 3);
        sViewsWithIds.put(R.id.loading_text, 4);
        // Slots 1 to 5 follow these ids and slot 0 is the root, which gives the 6 slots
        // mapBindings is asked for. Adding a view needs a new slot and a larger count.
        sViewsWithIds.put(R.id.hint_text, 5);
    }

    public long mDirtyFlags = -1L;

    public PurchaseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the list, comes first because the base constructor takes the list before the
        // toolbar. A slot paired with the wrong cast fails with ClassCastException when the layout
        // is bound.
        super(bindingComponent, root, (RecyclerView) bindings[2], (MaterialToolbar) bindings[1], (Button) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
