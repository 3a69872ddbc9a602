package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

/**
 * Binding with no variables. The root layout is slot 0 and the three looked-up views are slots 1
 * to 3, giving the 4 slots requested.
 */
@SuppressWarnings("unchecked")
public class HourGraphBinding extends LinearLayoutsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.layout_column_graph, 1);
        sViewsWithIds.put(R.ViewIds.layout_hour_graph, 2);
        sViewsWithIds.put(R.ViewIds.tv_part_of_the_day, 3);
    }
    public long mDirtyFlags = -1L;

    public HourGraphBinding(@Nullable e6.g_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, e6.v_2.D(root, 4, null, sViewsWithIds));
    }

    private HourGraphBinding(e6.g_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            );
        final ConstraintLayout hour_graph = (ConstraintLayout) bindings[0];
        hour_graph.setTag(null);
        I(root);
        B();
    }

    @Override
    public final void B() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        G();
    }

    @Override
    public final boolean x() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id, though nothing is stored.
     */
    @Override
    public final boolean J(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Nothing is bound, so a pass only clears the pending flags.
     */
    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
