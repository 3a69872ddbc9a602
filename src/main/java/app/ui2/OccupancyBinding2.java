/*
 * Binds a layout holding an occupancy text view and two plain views, without writing any values to
 * them. The constructor maps four slots through the static id table, passes the text view and the
 * lateral right view to the base class and calls invalidateAll. executeBindings just clears the
 * dirty flag that invalidateAll set.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

public class OccupancyBinding2 extends OccupancyBindingBase {
    /**
     * Ids for slots 1 to 3; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray OCCUPANCY_VIEW_IDS;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        OCCUPANCY_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.hours_occupancy_text_view, 1);
        sparseIntArray.put(R.id.lateral_right_view, 2);
        sparseIntArray.put(R.id.middle_view, 3);
    }

    public OccupancyBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 4, null, OCCUPANCY_VIEW_IDS));
    }

    private OccupancyBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The base constructor takes the root view first and the component last, unlike the other
        // bindings here; slot 2 is the lateral view and slot 1 the text view.
        super(view, (View) bindings[2], (TextView) bindings[1], dataBindingComponent);
        View middleView = (View) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
