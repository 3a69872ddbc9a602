/*
 * Binds a layout whose two LinearLayouts and TextView are found by id and handed to
 * LinearLayoutsBinding, with no variables and no observed fields. Construction clears the tag of
 * the ConstraintLayout in slot 0 and calls invalidateAll(). The single dirty bit that call sets is
 * cleared by the next executeBindings() without writing any view.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

@SuppressWarnings("unchecked")
public class HourGraphBinding extends LinearLayoutsBinding  {

    /**
     * Slots 1 to 3 hold the column graph, hour graph and part-of-day views; slot 0 holds the
     * ConstraintLayout, giving the four slots passed to mapBindings().
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_column_graph, 1);
        sViewsWithIds.put(R.id.layout_hour_graph, 2);
        sViewsWithIds.put(R.id.tv_part_of_the_day, 3);
    }
    public long mDirtyFlags = -1L;

    public HourGraphBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 4, null, sViewsWithIds));
    }

    private HourGraphBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            );
        final ConstraintLayout hour_graph = (ConstraintLayout) bindings[0];
        hour_graph.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set while nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
