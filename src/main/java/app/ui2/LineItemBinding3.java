/*
 * Binds a list item with a button and a description text view to a LineSelectionViewModel. setLine
 * stores the model, sets dirty bit 0, notifies the property and requests a rebind. executeBindings
 * takes and clears the flags and, on bit 0 or 1, writes the direction into the button and the line
 * id into the description, sets both views' visibility and attaches a click listener holding the
 * line. One listener instance is kept in clickListener and reused for later lines.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.line.LineDataSource;
import be.evletor.mivb.mobile.line.LineSelectionViewModel;

public class LineItemBinding3 extends LineItemBindingBase2 {
    public LineClickListener clickListener;
    public long dirtyFlags = -1L;

    /**
     * Reused across rebinds: executeBindings() creates it once and then updates only its line field.
     */
    public static class LineClickListener implements View.OnClickListener {
        /**
         * Assigned by executeBindings before the listener is attached to the button.
         */
        public LineSelectionViewModel line;

        @Override
        public final void onClick(View view) {
            LineDataSource source = this.line.source;
        }
    }

    public LineItemBinding3(DataBindingComponent dataBindingComponent, View view) {
        // No id table is passed, so the three slots (root, button, text view) are filled only from
        // the views' tags, which the constructor clears afterwards.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 3, null, null));
    }

    private LineItemBinding3(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (Button) bindings[1], (TextView) bindings[2]);
        this.lineNameButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.lineDescriptionTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LineSelectionViewModel line = this.line;
        // Bit 0 marks a new line, bit 1 a full invalidation.
        long changed = flags & 3L;
        String destination;
        String lineId;
        LineClickListener listener;
        int buttonVisibility;
        int descriptionVisibility;
        if (changed != 0L && line != null) {
            String text = line.direction;
            // The button shows (0, VISIBLE) only for a non-null, non-empty direction, otherwise it
            // is GONE (8). Example: direction "" gives 8, "North" gives 0.
            buttonVisibility = text != null && !text.isEmpty() ? 0 : 8;
            destination = line.direction;
            lineId = line.lineId;
            // The description hides only on a null line id; an empty id still shows. Example:
            // lineId "" gives 0, null gives 8.
            descriptionVisibility = lineId == null ? 8 : 0;
            listener = this.clickListener;
            if (listener == null) {
                listener = new LineClickListener();
                this.clickListener = listener;
            }
            // Retargeted on every pass, so a recycled item's button acts on its current line.
            listener.line = line;
        } else {
            // Without a model the texts and listener are cleared and both views are made visible
            // (0); a pass with no bit set writes none of these.
            destination = null;
            lineId = null;
            listener = null;
            buttonVisibility = 0;
            descriptionVisibility = 0;
        }
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.lineNameButton, destination);
            this.lineNameButton.setOnClickListener(listener);
            this.lineNameButton.setVisibility(buttonVisibility);
            TextViewBindingAdapter.setText(this.lineDescriptionTextView, lineId);
            this.lineDescriptionTextView.setVisibility(descriptionVisibility);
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
            // Bit 1 only; bit 0 belongs to setLine, and executeBindings rewrites the views on
            // either bit.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 19 is the id setLine passes to notifyPropertyChanged. Other ids return false.
        if (19 != variableId) {
            return false;
        }
        setLine((LineSelectionViewModel) value);
        return true;
    }

    @Override
    public final void setLine(LineSelectionViewModel line) {
        // The field is written before bit 0 is set, so the next executeBindings() reads the new line.
        this.line = line;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }
}
