/*
 * Binds an hour row of a timetable, whose title shows the row's rowType number followed by the
 * hour shortcut string resource. setFlexData stores a TimetableRowViewModel and sets bit 0x1, and
 * invalidateAll sets bit 0x2; either one makes executeBindings rebuild the title text. The flex
 * layout is only looked up and handed to the base class.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.evletor.mivb.mobile.R;

import app.stop.TimetableRowViewModel;

import com.google.android.flexbox.FlexboxLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class HourLabelBinding extends FlexLinesBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the flex layout is found by ID, in slot 2; slot 0 is the root RelativeLayout and
        // slot 1 is the title.
        sViewsWithIds.put(R.id.flow_layout, 2);
    }

    public long mDirtyFlags;

    public HourLabelBinding(
        DataBindingComponent bindingComponent, View root
    ) {
        // Three slots, 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 3, null, sViewsWithIds));
    }

    private HourLabelBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The flex layout, the root container and the title are passed from slots 2, 0 and 1.
        super(
            bindingComponent, root,
            (FlexboxLayout) bindings[2],
            (RelativeLayout) bindings[0],
            (TextView) bindings[1]
        );
        // invalidateAll below overwrites this with 0x2.
        this.mDirtyFlags = -1L;
        this.mContainer.setTag(null);
        this.mTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, but executeBindings() tests mask 0x3, so this alone rewrites the title.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 69 is the flexData variable; a value of another type fails the cast.
        if (69 == variableId) {
            setFlexData((TimetableRowViewModel) variable);
        }
        else {
            // Other ids are rejected and nothing is stored.
            variableSet = false;
        }
        return variableSet;
}

    @Override
    public final void setFlexData(TimetableRowViewModel FlexData) {
        // Stored before bit 0x1 is set, so the pass reads the new row.
        this.mViewModel = FlexData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 69, then schedules a pass.
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset under the lock, so bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String flexDataViewTypeRoidStringGeneralLabelHourShortcutTo = null;
        java.lang.String flexDataViewType = null;
        TimetableRowViewModel flexData = mViewModel;
        int flexDataViewType1 = 0;
        // Bit 0x1 (new row) or bit 0x2 (invalidateAll) rebuilds the title.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves rowType at 0, so the title still gets a number.
                if (flexData != null) {
                    flexDataViewType1 = flexData.rowType;
                }

            // The shortcut string is read from the title view's resources on each pass.
            flexDataViewType = mTitle.getResources().getString(R.string.general_label_hour_shortcut);
                // An int plus a String concatenates: rowType 7 gives "7" followed by the shortcut
                // text, and a null model gives "0" followed by it.
                flexDataViewTypeRoidStringGeneralLabelHourShortcutTo = flexDataViewType1+flexDataViewType;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on the same mask, so the title is set only in passes that built the text.
            TextViewBindingAdapter.setText(this.mTitle, flexDataViewTypeRoidStringGeneralLabelHourShortcutTo);
        }
    }
}
