/*
 * Fills a timeline row from an OccupancyInstruction: texts, occupancy badge, icon and label,
 * marker type and colour, line box, visibilities and two click handlers. setViewModel() stores the
 * model, raises a bit and requests a rebind. executeBindings() snapshots and clears the bits,
 * derives every value from the model in one pass, then writes all the views together. A null model
 * writes nulls and zeros, clearing texts, drawables and listeners. The two listener objects are
 * created on first use and kept, with only their value swapped on each bind.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.app.Application;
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
import be.evletor.mivb.mobile.itinerary.StepUtils;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.line.TimeLineView;
import be.evletor.mivb.mobile.occupancy.OccupancyViews;

import app.itinerary2.OccupancyInstruction;

/**
 * Binds one OccupancyInstruction to a timeline row. Dirty bit 0x1 means the view model was
 * replaced and 0x2 means a full rebind was requested through invalidateAll(). Either bit rebinds every view in
 * executeBindings().
 */
@SuppressWarnings("unchecked")
public class ItineraryItemBinding extends TimelineStepBinding  {

    /**
     * Only the step container is located by id, in slot 17, the last of the eighteen slots passed
     * to mapBindings().
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_step, 17);
    }
    /**
     * Listener instances reused across binds; executeBindings() creates each one the first time it
     * is needed and afterwards only updates its value.
     */
    public ClickListener clickListener;
    public ActionListener actionListener;
    /**
     * Starting at -1 sets every bit, so the first executeBindings() pass treats everything as pending.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView mboundView12;
    @NonNull
    public final TextView mboundView13;
    @NonNull
    public final ImageView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final ConstraintLayout contentLayout;

    public ItineraryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 18, null, sViewsWithIds));
    }

    private ItineraryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the eleven views it declares. Each cast fails with
        // ClassCastException if the layout puts another view type at that slot.
        super(bindingComponent, root, (ImageButton) bindings[6]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TimeLineView) bindings[1]
            , (LineBoxExtendedView) bindings[10]
            );
        final FrameLayout container_step = (FrameLayout) bindings[17];
        // These tags were only needed by mapBindings() to fill the slots, so they are cleared
        // afterwards.
        expandButton.setTag(null);
        lineIcon.setTag(null);
        startLayout.setTag(null);
        endLayout.setTag(null);
        endIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[8];
        this.contentLayout.setTag(null);
        timeText.setTag(null);
        delayText.setTag(null);
        departureText.setTag(null);
        arrivalText.setTag(null);
        timeLineView.setTag(null);
        lineBoxView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the initial -1, so after construction only 0x2 is pending.
                // The bit is kept apart from the model bit so executeBindings() can tell a full
                // rebind, which also sets the line box text sizes, from a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings().
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 50 is accepted, and the value must be an OccupancyInstruction or the cast throws.
     * Any other id returns false and changes nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            // setViewModel() does the work; a null value is accepted and makes the next pass clear
            // the row.
            setViewModel((OccupancyInstruction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable OccupancyInstruction viewModel) {
        // The field is written before the bit is raised, so the next executeBindings() pass reads the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OccupancyInstruction viewModel = this.viewModel;
        // Either bit triggers the full computation. The model is read once into a local, so the
        // whole pass uses one instance.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;
        int viewModelLineIconVisibility;
        int viewModelEndLayoutVisibility;
        Drawable viewModelAfterLine;
        String viewModelDetailText;
        String viewModelDestinationName;
        ClickListener viewModelClickListener;
        Line viewModelLine;
        String viewModelTimeText;
        int viewModelStartLayoutVisibility;
        int viewModelExpandButtonVisibility;
        String viewModelDepartureText;
        Drawable viewModelOccupancyIcon;
        Drawable viewModelOccupancyBackground;
        int viewModelStepVisibility;
        Drawable viewModelBeforeLine;
        ActionListener viewModelActionListener;
        String viewModelLabel;
        int viewModelDetailVisibility;
        String viewModelOccupancyLabel;
        int viewModelLineBoxVisibility;
        int viewModelMarkerColor;
        Drawable viewModelIcon;
        Drawable viewModelLabelBackground;
        int viewModelTimeTextColor;
        int viewModelMarkerType;
        // With a null model nothing is computed and the else branch assigns defaults. Every
        // visibility becomes 0, which equals View.VISIBLE, and the time colour, marker colour and
        // marker type become 0.
        if (viewModelChanged && viewModel != null) {
            // The line box is hidden when mode is 4 or type is 16. For mode 1 and type 3, both
            // tests hold and it is VISIBLE.
            viewModelLineBoxVisibility = viewModel.mode != 4 && viewModel.type != 16 ? View.VISIBLE : View.GONE;
            viewModelTimeText = viewModel.formatTime();
            // The line icon follows the same getDetailVisibility() result as the detail text
            // further down.
            viewModelLineIconVisibility = viewModel.getDetailVisibility();
            viewModelEndLayoutVisibility = viewModel.hasLineOccupancy() ? View.VISIBLE : View.GONE;
            viewModelMarkerColor = viewModel.getMarkerColor();
            viewModelStartLayoutVisibility = viewModel.getOccupancyVisibility();
            // Mode 4 hides the end icon, the content layout and the destination text together,
            // since all three use this value below.
            viewModelStepVisibility = viewModel.mode == 4 ? View.GONE : View.VISIBLE;
            viewModelLabelBackground = viewModel.getOccupancyBadge();
            viewModelLabel = viewModel.getOccupancyLabel();
            viewModelDetailVisibility = viewModel.getDetailVisibility();
            ItineraryInstruction destinationInstruction = viewModel.instruction;
            // Each link of instruction, step and line is checked, so a missing one gives a null
            // destination instead of an exception.
            viewModelDestinationName = destinationInstruction != null && destinationInstruction.getStep() != null
                    && viewModel.instruction.getStep().getLine() != null
                    ? viewModel.instruction.getStep().getLine().getDestinationName() : null;
            viewModelDepartureText = viewModel.getLocationName();
            viewModelClickListener = clickListener;
            // The listener object is created once per binding and kept in the field; later binds
            // reuse it.
            if (viewModelClickListener == null) {
                viewModelClickListener = new ClickListener();
                clickListener = viewModelClickListener;
            }
            // value is repointed on every bind with a model, so a tap after rebinding reaches the
            // current model, not the one bound before.
            viewModelClickListener.value = viewModel;
            viewModelMarkerType = viewModel.mode;
            // The label, background and icon lookups below each repeat the hasLineOccupancy() test
            // and pass the same occupancy status, with the application, to OccupancyViews. Without
            // occupancy, all three stay null.
            if (viewModel.hasLineOccupancy()) {
                Application application = viewModel.getApplication();
                Integer occupancyStatus = viewModel.instruction.getStep().getLine().getOccupancyStatus();
                viewModelOccupancyLabel = OccupancyViews.Companion.getOccupancyLabel(application, occupancyStatus);
            } else {
                viewModelOccupancyLabel = null;
            }
            if (viewModel.hasLineOccupancy()) {
                Application application = viewModel.getApplication();
                Integer occupancyStatus = viewModel.instruction.getStep().getLine().getOccupancyStatus();
                viewModelOccupancyBackground = OccupancyViews.Companion.getOccupancyBackground(application, occupancyStatus);
            } else {
                viewModelOccupancyBackground = null;
            }
            viewModelIcon = viewModel.getOccupancyIcon();
            // The row's one button is its disruption's (as the entry row's): shown only when the step is perturbed.
            viewModelExpandButtonVisibility = viewModel.getHasDisruption() ? View.VISIBLE : View.GONE;
            ItineraryInstruction lineInstruction = viewModel.instruction;
            // Same checks as the destination lookup except for the line itself, so a null line
            // passes through to lineBoxView.setLine().
            viewModelLine = lineInstruction != null && lineInstruction.getStep() != null
                    ? viewModel.instruction.getStep().getLine() : null;
            if (viewModel.hasLineOccupancy()) {
                Application application = viewModel.getApplication();
                Integer occupancyStatus = viewModel.instruction.getStep().getLine().getOccupancyStatus();
                viewModelOccupancyIcon = OccupancyViews.Companion.getOccupancyIcon(application, occupancyStatus);
            } else {
                viewModelOccupancyIcon = null;
            }
            Context context = viewModel.getApplication();
            int markerType = viewModel.mode;
            // Modes 2 and 4 draw the time in Primary500 and every other mode in Grey900. For mode
            // 3, the test 3 != 2 && 3 != 4 holds, giving Grey900.
            viewModelTimeTextColor = context.getColor(markerType != 2 && markerType != 4 ? R.color.Grey900 : R.color.Primary500);
            viewModelBeforeLine = viewModel.getIcon();
            ItineraryInstruction detailInstruction = viewModel.instruction;
            // the journey count is only shown for lines that offer details
            if (detailInstruction != null && detailInstruction.getStep() != null
                    && viewModel.instruction.getStep().getLine() != null
                    && viewModel.instruction.getStep().getLine().isDetailAvailable()) {
                int stopsBetween = StepUtils.getStopsBetween(viewModel.instruction.getStep());
                long durationMinutes = StepUtils.getDurationMinutes(viewModel.instruction.getStep());
                // Worked case: 3 stops between and 12 minutes give getQuantityString(plural, 3, 3,
                // 12). The first 3 picks the plural form and the rest fill the format; zero or
                // fewer stops leave the text null.
                if (stopsBetween > 0) {
                    viewModelDetailText = viewModel.getApplication().getResources()
                            .getQuantityString(R.plurals.itinerary_detail_numberofjourney_singular, stopsBetween,
                            Integer.valueOf(stopsBetween), Long.valueOf(durationMinutes));
                } else {
                    viewModelDetailText = null;
                }
            } else {
                viewModelDetailText = null;
            }
            viewModelActionListener = actionListener;
            if (viewModelActionListener == null) {
                viewModelActionListener = new ActionListener();
                actionListener = viewModelActionListener;
            }
            viewModelActionListener.value = viewModel;
            // getLineIcon() feeds the timeline's afterLine, while getIcon() above feeds its
            // beforeLine.
            viewModelAfterLine = viewModel.getLineIcon();
        } else {
            viewModelStartLayoutVisibility = 0;
            viewModelStepVisibility = 0;
            viewModelTimeTextColor = 0;
            viewModelTimeText = null;
            viewModelClickListener = null;
            viewModelOccupancyLabel = null;
            viewModelExpandButtonVisibility = 0;
            viewModelActionListener = null;
            viewModelIcon = null;
            viewModelOccupancyIcon = null;
            viewModelLabel = null;
            viewModelOccupancyBackground = null;
            viewModelLineIconVisibility = 0;
            viewModelEndLayoutVisibility = 0;
            viewModelLabelBackground = null;
            viewModelLineBoxVisibility = 0;
            viewModelMarkerColor = 0;
            viewModelMarkerType = 0;
            viewModelDetailVisibility = 0;
            viewModelDestinationName = null;
            viewModelDepartureText = null;
            viewModelDetailText = null;
            viewModelAfterLine = null;
            viewModelBeforeLine = null;
            viewModelLine = null;
        }
        // All views are written whenever either bit is set, even if only one value changed.
        if (viewModelChanged) {
            expandButton.setOnClickListener(viewModelActionListener);
            expandButton.setVisibility(viewModelExpandButtonVisibility);
            lineIcon.setVisibility(viewModelLineIconVisibility);
            startLayout.setVisibility(viewModelStartLayoutVisibility);
            endLayout.setVisibility(viewModelEndLayoutVisibility);
            endIcon.setVisibility(viewModelStepVisibility);
            // The row's tap goes to ClickListener and the expand button's to ActionListener; with
            // a null model both are set to null, removing the handlers.
            mboundView0.setOnClickListener(viewModelClickListener);
            mboundView12.setImageDrawable(viewModelOccupancyIcon);
            mboundView13.setBackground(viewModelOccupancyBackground);
            TextViewBindingAdapter.setText(mboundView13, viewModelOccupancyLabel);
            mboundView3.setImageDrawable(viewModelIcon);
            mboundView4.setBackground(viewModelLabelBackground);
            TextViewBindingAdapter.setText(mboundView4, viewModelLabel);
            contentLayout.setVisibility(viewModelStepVisibility);
            TextViewBindingAdapter.setText(timeText, viewModelTimeText);
            timeText.setTextColor(viewModelTimeTextColor);
            TextViewBindingAdapter.setText(delayText, viewModelDestinationName);
            delayText.setVisibility(viewModelStepVisibility);
            TextViewBindingAdapter.setText(departureText, viewModelDepartureText);
            TextViewBindingAdapter.setText(arrivalText, viewModelDetailText);
            arrivalText.setVisibility(viewModelDetailVisibility);
            // afterLine and beforeLine are field writes, so the invalidate() after each asks the
            // view to redraw with the new drawable.
            timeLineView.setMarkerType(viewModelMarkerType);
            timeLineView.setMarkerColor(viewModelMarkerColor);
            timeLineView.afterLine = viewModelAfterLine;
            timeLineView.setMarkerType(viewModelMarkerType);
            timeLineView.invalidate();
            timeLineView.beforeLine = viewModelBeforeLine;
            timeLineView.setMarkerType(viewModelMarkerType);
            timeLineView.invalidate();
            lineBoxView.setVisibility(viewModelLineBoxVisibility);
            lineBoxView.setLine(viewModelLine);
        }
        // The 15.0 sizes depend on no model value, so they are applied only on a full rebind, not
        // on every model change.
        if ((dirtyFlags & 0x2L) != 0) {
            lineBoxView.setLineBoxTextSize(15.0F);
            lineBoxView.setModeTextSize(15.0F);
        }
    }

    /**
     * Posts the step's disruption text to its LiveData, which the overview's adapter observes to open the
     * disruption sheet. The value is only set once executeBindings() has run with a model.
     */
    public static class ActionListener implements android.view.View.OnClickListener{
        public OccupancyInstruction value;
        @Override
        public final void onClick(android.view.View arg0) {
            // The expand button only carries this listener after a bind with a non-null model,
            // which also sets value, so value is set whenever this runs.
            OccupancyInstruction itemViewModel = this.value;
            // postValue() delivers the text later on the main thread, so observers receive it
            // after this handler returns, and several quick taps may collapse into the last value.
            itemViewModel.getLiveData().postValue(itemViewModel.getDisruptionText());
        }
    }
    /**
     * Forwards a tap on the whole row, with the tapped view, to the bound model's onStepClick().
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        public OccupancyInstruction value;
        @Override
        public final void onClick(android.view.View arg0) {
            // The row only carries this listener after a bind with a non-null model, so value is
            // set whenever this runs.
            this.value.onStepClick(arg0);
        }
    }
}
