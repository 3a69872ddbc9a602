/*
 * Binds a stop row: the stop's name goes into a title and its lines go into a LineBoxMultiView. A
 * StopViewModel arrives through setVariable or setModel, and the model's stop is registered as
 * observed slot 0, so a notice from the stop sets bit 1. executeBindings clears the bits under the
 * lock and then uses them to pick which views to write. The title is written on any bit, the line
 * box on a model change or a full rebind, and the show mode only on a full rebind.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.stop.StopViewModel;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.LineBoxMultiView;
import be.evletor.mivb.mobile.stop.BaseStop;
import be.evletor.mivb.mobile.stop.Stop;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

/**
 * Bits: 1 is the observed stop (slot 0), 2 the StopViewModel variable, 4 the full rebind from invalidateAll.
 */
public class StopItemBinding2 extends ModelBindingBase {
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 4.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    public final TextView mTitle;

    public final LineBoxMultiView mLineBox;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the nearby icon is found by id, in slot 3; the title and the line box in slots 1
        // and 2 are found by their layout tags.
        sViewsWithIds.put(R.id.icon_nearby, 3);
    }

    public StopItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, title, line box and nearby icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 4, null, sViewsWithIds));
    }

    private StopItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the superclass there is one observed field: the stop in slot 0.
        super(
                bindingComponent,
                root,
                1);
        ImageView nearbyIcon = (ImageView) bindings[3];
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mTitle = (TextView) bindings[1];
        this.mTitle.setTag(null);
        this.mLineBox = (LineBoxMultiView) bindings[2];
        this.mLineBox.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is in every mask in executeBindings (7, 6, 4), so a full rebind sets the title, the lines and
            // the show mode.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StopViewModel model = this.mModel;
        // Bits 1, 2 and 4 all affect the title, because the name is read fresh from the current
        // stop on each pass.
        long titleFlags = 7L & dirtyFlags;
        String name = null;
        int linesVisibility;
        List lines;
        if (titleFlags != 0L) {
            // Example: a notice from the stop sets bit 1. titleFlags is then 1, so the name is
            // re-read, but 1 & 6 is 0, so the line box keeps its old lines and visibility.
            if ((dirtyFlags & 6L) != 0L && model != null) {
                // A null stop gives a null list. 0 is View.VISIBLE and 8 is View.GONE.
                List stopLines = model.stop != null ? model.stop.lines : null;
                // hide the line box when the stop has no lines
                linesVisibility = stopLines != null && !stopLines.isEmpty() ? 0 : 8;
                lines = stopLines;
            } else {
                lines = null;
                // Reached when no line bit is set, or when the model is null. In the null-model
                // case with bit 2 or 4 set, the box is made visible and given null lines.
                linesVisibility = 0;
            }
            BaseStop stop;
            if (model != null) {
                stop = model.stop;
            } else {
                stop = null;
            }
            // Slot 0 gets the stop even when it is null. onFieldChange maps slot 0 notices to bit 1.
            updateRegistration(0, stop);
            if (stop != null) {
                name = stop.name;
            }
        } else {
            lines = null;
            linesVisibility = 0;
        }
        if (titleFlags != 0L) {
            // A null name, from a null model or stop, is passed to the adapter as is.
            TextViewBindingAdapter.setText(mTitle, name);
        }
        if ((dirtyFlags & 6L) != 0L) {
            mLineBox.setVisibility(linesVisibility);
            mLineBox.setLines(lines);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Set to false on each full rebind; no variable controls it.
            mLineBox.setShowMode(false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int index, Object item) {
        // 65 is the variable id of the stop model
        if (65 == index) {
            // The cast throws ClassCastException for an item that is not a StopViewModel.
            setModel((StopViewModel) item);
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(StopViewModel stop) {
        // Stored in the field that executeBindings reads. Bit 2 makes the next pass rewrite the
        // title and the line box and re-register the new model's stop.
        this.mModel = stop;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Notifies listeners on this binding of property 65 before the rebind is scheduled.
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            Stop changed = (Stop) object;
            // Only notices with field id 0 set bit 1; a notice with any other id returns false.
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }
}
