package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;

/**
 * Binding with no variables: setVariable accepts every id and executeBindings() only clears the flags, so no data is ever
 * written to the layout.
 */
public class LineBoxExtendedBinding extends DepartureTimeBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.view_line_box_extended_view, 1);
    }

    public LineBoxExtendedBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root FrameLayout at 0 and the line box view, found by id, at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 2, null, sViewsWithIds));
    }

    // Receives the views of the layout, mapped before the superclass is built.
    private LineBoxExtendedBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        LineBoxExtendedView viewLineBoxExtendedView = (LineBoxExtendedView) views[1];
        ((FrameLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This flag only marks a pass as pending; executeBindings() never reads its value.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id, so a caller can't tell that the variable was ignored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
