/*
 * Binds a layout with a title, a cancel button, metro, tram and bus images and an image for other
 * operators inside a container, without writing any values. The constructor maps eight slots
 * through the id table, hands seven views, the root included, to the base class and calls
 * invalidateAll, which sets bit 0 and requests a rebind; executeBindings only clears the flag.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

public class TransportModeBinding extends TransportModeBindingBase {
    /**
     * Ids for slots 1 to 7; slot 0 is the root, kept by the base class as rootLayout.
     */
    public static final SparseIntArray TRANSPORT_MODE_VIEW_IDS;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        TRANSPORT_MODE_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.other_operator_image_view, 1);
        sparseIntArray.put(R.id.transport_mode_container, 2);
        sparseIntArray.put(R.id.metro_image_view, 3);
        sparseIntArray.put(R.id.tram_image_view, 4);
        sparseIntArray.put(R.id.bus_image_view, 5);
        sparseIntArray.put(R.id.title_text_view, 6);
        sparseIntArray.put(R.id.cancel_button, 7);
    }

    public TransportModeBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 8, null, TRANSPORT_MODE_VIEW_IDS));
    }

    private TransportModeBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Order matches the base constructor: bus (5), cancel (7), metro (3), other operator (1),
        // root (0), title (6), tram (4). The three AppCompatImageView slots share a type, so a
        // swap would compile and bind the wrong image.
        super(dataBindingComponent, view, (AppCompatImageView) bindings[5], (ImageButton) bindings[7],
                (AppCompatImageView) bindings[3], (ImageView) bindings[1], (ConstraintLayout) bindings[0],
                (TextView) bindings[6], (AppCompatImageView) bindings[4]);
        LinearLayout transportModeContainer = (LinearLayout) bindings[2];
        // The root is reached through the base field, which holds slot 0.
        this.rootLayout.setTag(null);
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
