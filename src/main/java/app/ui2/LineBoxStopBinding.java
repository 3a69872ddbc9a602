/*
 * Builds the binding for a line box stop row. The public constructor collects the row's views into
 * a 7-slot array with mapBindings. The private constructor passes them by slot to
 * LineBoxBindingBase, clears the root's tag, links the root to this binding and queues a first
 * pass. The dirty flag only tracks whether that pass, or a later invalidateAll(), is still
 * pending.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds the views of a line box stop row. No variable drives updates, so executeBindings() only clears the
 * flags.
 */
public class LineBoxStopBinding extends LineBoxBindingBase {

    /**
     * Slots 1 to 6 come from these ids. Slot 0 is the ConstraintLayout root, passed on as
     * rootLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.line_box_stop_departure, 1);
        LineBoxStopBinding.sViewsWithIds.put(R.id.stop_name_text_view, 2);
        LineBoxStopBinding.sViewsWithIds.put(R.id.disruption_image_view, 3);
        LineBoxStopBinding.sViewsWithIds.put(R.id.departures_flexbox, 4);
        LineBoxStopBinding.sViewsWithIds.put(R.id.no_realtime_text_view, 5);
        LineBoxStopBinding.sViewsWithIds.put(R.id.terminus_text_view, 6);
    }

    public LineBoxStopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 7, null, LineBoxStopBinding.sViewsWithIds));
    }

    private LineBoxStopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The slot order differs from the parameter order, so each cast names the slot that holds
        // the view its parameter expects.
        super(bindingComponent, root, (FlexboxLayout) bindings[4], (ImageButton) bindings[3],
                (LineBoxExtendedView) bindings[1], (TextView) bindings[5], (ConstraintLayout) bindings[0],
                (TextView) bindings[2], (TextView) bindings[6]);
        super.rootLayout.setTag(null);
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
        // No field is observed, so every change is reported as not handled.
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
        // Starts true, because the flags begin at -1 and invalidateAll() sets 1. It turns false
        // after executeBindings().
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
