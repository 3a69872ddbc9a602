/*
 * Binds a ticket card layout: the constructor maps fifteen views, with the card as root in slot 0
 * and fourteen views found by id in slots 1 to 14, passes thirteen of them to
 * AbstractTicketCardBinding and schedules one pass. The operator image and flexbox layout are
 * looked up but not kept in fields.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Ticket card binding with no variables: setVariable accepts every id and executeBindings() only clears flags. Content has
 * to be set through the public view fields.
 */
public class TicketItemBinding extends AbstractTicketCardBinding {
    /**
     * Only the root is found by tag; every other slot, 1 to 14, comes from this id table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.root_constraint_layout, 1);
        sViewsWithIds.put(R.id.minus_button, 2);
        sViewsWithIds.put(R.id.plus_button, 3);
        sViewsWithIds.put(R.id.ticket_image_view, 4);
        sViewsWithIds.put(R.id.operator_image_view, 5);
        sViewsWithIds.put(R.id.item_name_text_view, 6);
        sViewsWithIds.put(R.id.flexbox_layout, 7);
        sViewsWithIds.put(R.id.card_price_text_view, 8);
        sViewsWithIds.put(R.id.extended_area_text_view, 9);
        sViewsWithIds.put(R.id.zone_text_view, 10);
        sViewsWithIds.put(R.id.validity_text_view, 11);
        sViewsWithIds.put(R.id.quantity_text_view, 12);
        sViewsWithIds.put(R.id.warning_text_view, 13);
        sViewsWithIds.put(R.id.info_button, 14);
    }

    public TicketItemBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the slot count, one more than the highest index, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 15, null, sViewsWithIds));
    }

    // Receives the views of the layout, mapped before the superclass is built.
    private TicketItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Arguments follow the superclass's alphabetical parameter order, so slot 0, the root
        // card, comes second and slot 1 goes in as the root constraint layout.
        super(bindingComponent, root, (TextView) views[8], (CardView) views[0], (TextView) views[9],
                (AppCompatImageButton) views[14], (TextView) views[6], (ImageButton) views[2],
                (ImageButton) views[3], (TextView) views[12], (ConstraintLayout) views[1], (ImageView) views[4],
                (TextView) views[11], (TextView) views[13], (TextView) views[10]);
        FlexboxLayout flexboxLayout = (FlexboxLayout) views[7];
        ImageView operatorImageView = (ImageView) views[5];
        // Only the root carried a binding tag, so it is the only view whose tag is reset.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit marks a pass as pending; executeBindings() never reads which bit.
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
        // Returns true even for ids this layout has no variable for, so a caller cannot tell an
        // unknown id from a known one.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings() returns false until invalidateAll() is called
            // again.
            mDirtyFlags = 0;
        }
    }
}
