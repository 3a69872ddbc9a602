/*
 * Binds the background card layout by locating its views through mapBindings and handing five of
 * them to InfoCardBinding, with slot 0 as the CardView root. After construction the flags hold 0x1
 * until executeBindings resets them, and only invalidateAll sets them again.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Fills InfoCardBinding from the background card layout. It has no variables, so executeBindings() only clears
 * flags.
 */
public class BackgroundCardBinding extends InfoCardBinding {

    /**
     * Slots 1 to 5 come from these view IDs; background_constraintlayout is looked up in slot 1
     * but never passed on.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_constraintlayout, 1);
        sViewsWithIds.put(R.id.background_image_view, 2);
        sViewsWithIds.put(R.id.title_textview, 3);
        sViewsWithIds.put(R.id.subtitle_textview, 4);
        sViewsWithIds.put(R.id.info_textview, 5);
    }

    public long mDirtyFlags;

    public BackgroundCardBinding(
        DataBindingComponent bindingComponent, View root
    ) {
        // Six slots: the root in slot 0 plus the five IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 6, null, sViewsWithIds));
    }

    private BackgroundCardBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The arguments follow InfoCardBinding's order: image from slot 2, info from slot 5,
        // subtitle from slot 4, title from slot 3 and card from slot 0.
        super(
            bindingComponent, root,
            (ImageView) bindings[2],
            (TextView) bindings[5],
            (TextView) bindings[4],
            (TextView) bindings[3],
            (CardView) bindings[0]
        );
        // invalidateAll below then sets the flags to 0x1 and requests the first pass.
        this.mDirtyFlags = -1L;
        this.cardView.setTag(null);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so field changes are never handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
        return variableSet;
}

    @Override
    public final void executeBindings() {
        // Resetting the flags makes hasPendingBindings return false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
