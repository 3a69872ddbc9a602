/*
 * Binding for a screen with an image, a title, a description and an update button; only the button
 * is passed to the base class. It declares no bound expressions. setVariable accepts id 69 without
 * storing the value, and executeBindings only clears the dirty flags, so a pass after
 * invalidateAll changes no view.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.evletor.mivb.mobile.R;

public class SslExpiredBinding extends ButtonBaseBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        final SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        // These ids fill indices 1 to 4 of the mapped array. Index 0 is the root constraint
        // layout, found by its binding tag.
        sViewsWithIds.put(R.id.ssl_expired_image_view, 1);
        sViewsWithIds.put(R.id.ssl_expired_title, 2);
        sViewsWithIds.put(R.id.ssl_expired_description, 3);
        sViewsWithIds.put(R.id.update_button, 4);
    }
    public long mDirtyFlags;

    public SslExpiredBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped: the root plus the four views in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 5, null, VIEWS_WITH_IDS));
    }

    private SslExpiredBinding(DataBindingComponent bindingComponent, View root, Object[] collectViews) {
        super(bindingComponent, root,
                (Button) collectViews[4]);
        this.mDirtyFlags = -1L;
        final TextView descriptionView = (TextView) collectViews[3];
        final ImageView imageView = (ImageView) collectViews[1];
        final TextView titleView = (TextView) collectViews[2];
        ((ConstraintLayout) collectViews[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object object) {
        // Returning true tells the caller that id 69 is known, even though the value is not kept.
        if (69 == variableId) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
