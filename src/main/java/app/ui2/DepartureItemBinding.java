/*
 * Binds a departure row with an image, arrival time, message and direction text, which mapBindings
 * finds through viewIdMap and the constructor hands to LabelRowBinding. The layout has no
 * variables or observed fields: setVariable returns true for every id without storing anything,
 * onFieldChange ignores every slot, and executeBindings only clears dirtyFlags. The single dirty
 * bit thus only keeps hasPendingBindings true from construction until the first pass.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DepartureItemBinding extends LabelRowBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    // Maps the ids of views without bindings to their index in the bound views array.
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.departure_image_view, 1);
        viewIdMap.put(R.id.arrival_time_text_view, 2);
        viewIdMap.put(R.id.message_text_view, 3);
        viewIdMap.put(R.id.direction_text_view, 4);
    }

    public DepartureItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component,view, 5, null, viewIdMap));
    }

    private DepartureItemBinding(DataBindingComponent component, View view, Object[] values) {
        // The parent's parameter order differs from the array order: slot 2 is the arrival time, 1
        // the image, 4 the direction and 3 the message, as viewIdMap assigns them.
        super(component, view, (TextView) values[2], (ImageView) values[1], (TextView) values[4], (TextView) values[3]);
        dirtyFlags = -1L;

        ((ConstraintLayout) values[0]).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since executeBindings() clears the flags without reading them.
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
