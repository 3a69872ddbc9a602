/*
 * Finds the list of fragment_favorites_line_stop by id and hands it to the base, then keeps only a
 * dirty flag: invalidateAll sets it, executeBindings clears it, and nothing in between binds a
 * value.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import be.evletor.mivb.mobile.R;

/**
 * Binding of fragment_favorites_line_stop. No variables.
 */
public class FavoritesBinding extends FavoritesLayoutBase {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list goes to slot 1 of the array mapBindings returns; slot 0 is the root layout,
        // hence the size of 2 below.
        sViewsWithIds.put(R.id.favorites_recycler_view, 1);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 1.
     */
    public long mDirtyFlags = -1L;

    public FavoritesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FavoritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root view so the library can look it up from the view later.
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
