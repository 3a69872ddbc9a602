/*
 * Binds one itinerary step row of a timeline to an ItineraryStepViewModel2. setItinerary(), or
 * setVariable() with id 22, stores the item, sets dirty bit 0b1 and requests a rebind.
 * executeBindings() then reads every display value from the item in one pass. It writes those
 * values to the row's views, the timeline marker and two reused click listeners. The dirty flags
 * are shared by invalidateAll(), setItinerary(), executeBindings() and hasPendingBindings() under
 * the object lock. A click on the row goes to the item's onStepClick, and a click on the
 * disruption button publishes the item's disruption text.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.ItineraryInstruction;
import be.evletor.mivb.mobile.itinerary.ItineraryStepViewModel2;
import be.evletor.mivb.mobile.itinerary.StepUtils;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.line.TimeLineView;

public class ItineraryStepBinding extends TimeLineItemBindingBase {

    /**
     * Only container_step is looked up by id, landing in slot 13. The array has 14 slots, and the
     * constructor reads slots 0 to 12 as the row's other views.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Both listeners are created on the first pass that has an itinerary and are reused after
     * that. Each pass points them at the current item.
     */
    public InstructionClickListener instructionListener;
    public ItineraryClickListener itineraryListener;
    /**
     * Bit 0b1 means the itinerary changed. Bit 0b10 comes from invalidateAll() and also triggers the one-time
     * text sizes.
     */
    public long mDirtyFlags = -1L;
    /**
     * These are views this class holds beyond those in TimeLineItemBindingBase: the root from slot
     * 0, the occupancy icon from slot 11 and the occupancy label from slot 12.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView iconView2;
    public final TextView labelView;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.container_step, 13);
    }

    public ItineraryStepBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 14, null, ItineraryStepBinding.sViewsWithIds));
    }

    private ItineraryStepBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each slot is cast to the type its base field expects, so the indexes must match the
        // layout's slot order or the wrong view reaches a field.
        super(bindingComponent, root, (ImageButton) bindings[4], (ImageView) bindings[6], (LinearLayout) bindings[10],
                (ImageView) bindings[8], (View) bindings[1], (TextView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[9], (TimeLineView) bindings[2], (LineBoxExtendedView) bindings[7]);
        final FrameLayout containerStep = (FrameLayout) bindings[13];
        // Tags on the bound views are cleared so they no longer carry the marker mapBindings used
        // to find them.
        super.button.setTag(null);
        super.arrowIcon.setTag(null);
        super.stopsContainer.setTag(null);
        super.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView2 = (ImageView) bindings[11];
        this.iconView2.setTag(null);
        this.labelView = (TextView) bindings[12];
        this.labelView.setTag(null);
        super.divider.setTag(null);
        super.nameText.setTag(null);
        super.timeText.setTag(null);
        super.subtitleText.setTag(null);
        super.timeLineView.setTag(null);
        super.lineBoxView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // invalidateAll() sets only 0b10. That bit is inside the 0b11 mask, so the first pass both fills
            // every view and applies the fixed text sizes.
            this.mDirtyFlags = 0b10L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Id 22 is the itinerary variable. Any other id returns false so the caller knows it was
        // not handled.
        if (22 == variableId) {
            this.setItinerary((ItineraryStepViewModel2)variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setItinerary(@Nullable ItineraryStepViewModel2 itinerary) {
        super.itinerary = itinerary;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        // Observers of property 22 on this binding are told of the change, then a rebind is
        // queued.
        notifyPropertyChanged(22);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // The flags are copied and zeroed under the lock, so bits that another setItinerary() sets
        // during this pass survive for the next pass.
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ItineraryStepViewModel2 itinerary = super.itinerary;
        String displayDuration = null;
        ItineraryClickListener itineraryListener = null;
        int dividerVisibility;
        Drawable displayedIcon;
        Drawable lineIcon;
        int detailVisibility;
        int perturbedVisibility;
        String displayOccupancyLabel;
        int markerColor;
        String formattedTime;
        Drawable displayOccupancy;
        Drawable displayOccupancyColor;
        InstructionClickListener instructionListener;
        int expandVisibility;
        int lineBoxVisibility;
        String displayedLocationName;
        int modeTextColor;
        int occupancyVisibility;
        int mode;
        if ((mDirtyFlags & 0b11L) != 0x0L && itinerary != null) {
            final int mode2 = itinerary.mode;
            // 0 is View.VISIBLE and 8 is View.GONE. Example: mode 4 hides both the line box and
            // the divider, while type 16 with mode 1 hides the line box but keeps the divider.
            lineBoxVisibility = ((mode2 != 4 && itinerary.type != 16) ? 0 : 8);
            dividerVisibility = (mode2 == 4) ? 8 : 0;
            final ItineraryInstruction instruction = itinerary.instruction;
            // Only type 16 steps that have an instruction step get a duration text. All others
            // keep null, which empties subtitleText below.
            if (instruction != null && instruction.getStep() != null && itinerary.type == 16) {
                final long durationMinutes = StepUtils.getDurationMinutes(itinerary.instruction.getStep());
                final String format = itinerary.getContext().getString(R.string.details_step_minutes_itinerary);
                displayDuration = String.format(format, durationMinutes);
            }
            displayOccupancyLabel = itinerary.getOccupancyLabel();
            lineIcon = itinerary.getLineIcon();
            markerColor = itinerary.getMarkerColor();
            detailVisibility = itinerary.getDetailVisibility();
            expandVisibility = itinerary.getExpandVisibility();
            instructionListener = this.instructionListener;
            if (instructionListener == null) {
                instructionListener = new InstructionClickListener();
                this.instructionListener = instructionListener;
            }
            // Pointing the reused listener at this item makes row clicks reach the current step
            // even after the row is rebound to another item.
            instructionListener.instruction = itinerary;
            displayOccupancy = itinerary.getOccupancyIcon();
            final Context context = itinerary.getContext();
            final int mode3 = itinerary.mode;
            // Modes 2 and 4 color the time text Primary500; any other mode uses Grey900.
            modeTextColor = context.getColor(mode3 != 2 && mode3 != 4 ? R.color.Grey900 : R.color.Primary500);
            displayedLocationName = itinerary.getLocationName();
            displayedIcon = itinerary.getIcon();
            itineraryListener = this.itineraryListener;
            if (itineraryListener == null) {
                itineraryListener = new ItineraryClickListener();
                this.itineraryListener = itineraryListener;
            }
            itineraryListener.instruction = itinerary;
            mode = itinerary.mode;
            occupancyVisibility = itinerary.getOccupancyVisibility();
            displayOccupancyColor = itinerary.getOccupancyBadge();
            formattedTime = itinerary.formatTime();
            // The disruption button is visible only when the item reports a disruption.
            perturbedVisibility = itinerary.getHasDisruption() ? 0 : 8;
        }
        else {
            // This branch runs when the item is null or no bit in 0b11 is set. In the null case
            // the writes below still run. Texts and drawables become null,
            // setOnClickListener(null) removes both listeners, and every visibility becomes 0,
            // which is VISIBLE.
            instructionListener = null;
            formattedTime = null;
            displayOccupancy = null;
            displayOccupancyColor = null;
            displayedLocationName = null;
            displayOccupancyLabel = null;
            displayDuration = null;
            lineIcon = null;
            displayedIcon = null;
            detailVisibility = 0;
            occupancyVisibility = 0;
            modeTextColor = 0;
            expandVisibility = 0;
            perturbedVisibility = 0;
            dividerVisibility = 0;
            mode = 0;
            lineBoxVisibility = 0;
            markerColor = 0;
        }
        if ((mDirtyFlags & 0b11L) != 0x0L) {
            this.button.setOnClickListener(itineraryListener);
            this.button.setVisibility(perturbedVisibility);
            // The arrow and the icon both follow detailVisibility, and stopsContainer follows the
            // occupancy visibility.
            this.arrowIcon.setVisibility(detailVisibility);
            this.stopsContainer.setVisibility(occupancyVisibility);
            this.iconView.setVisibility(detailVisibility);
            this.rootLayout.setOnClickListener(instructionListener);
            this.iconView2.setImageDrawable(displayOccupancy);
            this.labelView.setBackground(displayOccupancyColor);
            TextViewBindingAdapter.setText(this.labelView, displayOccupancyLabel);
            this.divider.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.nameText, formattedTime);
            this.nameText.setTextColor(modeTextColor);
            TextViewBindingAdapter.setText(this.timeText, displayedLocationName);
            TextViewBindingAdapter.setText(this.subtitleText, displayDuration);
            this.subtitleText.setVisibility(expandVisibility);
            this.timeLineView.setMarkerType(mode);
            this.timeLineView.setMarkerColor(markerColor);
            // afterLine and beforeLine are plain fields, and assigning a field cannot redraw the
            // view by itself, so invalidate() follows each assignment.
            this.timeLineView.afterLine = lineIcon;
            this.timeLineView.setMarkerType(mode);
            this.timeLineView.invalidate();
            this.timeLineView.beforeLine = displayedIcon;
            this.timeLineView.setMarkerType(mode);
            this.timeLineView.invalidate();
            this.lineBoxView.setVisibility(lineBoxVisibility);
        }
        // The text sizes are set only on a pass started by invalidateAll(), not on each itinerary change.
        if ((mDirtyFlags & 0b10L) != 0x0L) {
            this.lineBoxView.setLineBoxTextSize(15.0f);
            this.lineBoxView.setModeTextSize(15.0f);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero until the pass that follows the last setItinerary() or invalidateAll() has
            // run.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Forwards a click on the row layout to the current item's onStepClick, along with the clicked
     * view.
     */
    public static class InstructionClickListener implements View.OnClickListener
    {
        public ItineraryStepViewModel2 instruction;

        @Override
        public final void onClick(final View view) {
            // The instruction is always assigned in executeBindings() before this listener is attached, so it is
            // set by the time a click arrives.
            this.instruction.onStepClick(view);
        }
    }

    /**
     * Attached to the disruption button. A click publishes the item's disruption text through
     * postValue on the item's live data rather than acting on it directly.
     */
    public static class ItineraryClickListener implements View.OnClickListener
    {
        public ItineraryStepViewModel2 instruction;

        @Override
        public final void onClick(final View view) {
            // Copying the field into a local keeps both calls on the same item.
            final ItineraryStepViewModel2 instruction = this.instruction;
            instruction.getLiveData().postValue(instruction.getDisruptionText());
        }
    }
}
