/*
 * Binds the transport step screen to a TransportStepFragmentViewModel. It shows the line, origin
 * and destination, the number of stops, the duration, the arrival stop name, an underlined
 * occupancy link and two occupancy-driven visibilities, and it installs listeners that advance to
 * the next step or select the tracked line. setViewModel registers the model and sets bit 1,
 * onFieldChange turns property changes into bits 2 to 16, and invalidateAll sets bit 32.
 * executeBindings reads and clears these bits and recomputes only the groups whose masks they
 * match.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.LoadingErrorDataView_Old;
import be.evletor.mivb.mobile.common.OperatorDefinition;
import be.evletor.mivb.mobile.disruption.DisruptionHighPriorityView;
import be.evletor.mivb.mobile.itinerary.Footer;
import be.evletor.mivb.mobile.itinerary.Step;
import be.evletor.mivb.mobile.itinerary.StepUtils;
import be.evletor.mivb.mobile.itinerary.TransportStepFragmentViewModel;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.stop.BaseStop;
import be.evletor.mivb.mobile.stop.Stop;

import com.airbnb.lottie.LottieAnimationView;


import java.util.Iterator;

import occupancy.HourSlot;
import occupancy.OccupancyGroups;

public class TransportStepFragmentBinding2 extends TransportStepFragmentBinding {

    /**
     * Maps resource ids to binding slots 11 to 22 for views found by id; slots 0 to 10 are found
     * through binding tags, with slot 0 as the ConstraintLayout root.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.header, 11);
        viewIndexes.put(R.id.line_icon_image_view, 12);
        viewIndexes.put(R.id.occupancy_animation_view, 13);
        viewIndexes.put(R.id.occupancy_level_text_view, 14);
        viewIndexes.put(R.id.disruption_priority_view, 15);
        viewIndexes.put(R.id.layout_time_stop, 16);
        viewIndexes.put(R.id.layout_last_stop, 17);
        viewIndexes.put(R.id.loading_error_data, 18);
        viewIndexes.put(R.id.line_detail_no_realtime, 19);
        viewIndexes.put(R.id.list_line_stops, 20);
        viewIndexes.put(R.id.line_detail_offline_container, 21);
        viewIndexes.put(R.id.line_detail_offline, 22);
    }
    public TransportStepFragmentBinding2.NavigateClickListener stepClickListener;
    public TransportStepFragmentBinding2.LineClickListener lineClickListener;
    /**
     * All bits are set at construction; the constructor's invalidateAll replaces this with 32,
     * which every group mask in executeBindings includes.
     */
    public long dirtyFlags = -1;
    public final TextView durationTextView;

    public TransportStepFragmentBinding2(DataBindingComponent component, View view) {
        // The 23 slots equal the highest index in viewIndexes, 22, plus one.
        this(component, view, ViewDataBinding.mapBindings(component,view, 23, null, viewIndexes));
    }

    private TransportStepFragmentBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // The superclass receives sixteen of the mapped views in its own argument order; a slot
        // holding a different view class throws ClassCastException here.
        super(component, view, (Footer) bindings[10], (ConstraintLayout) bindings[11], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[19], (RelativeLayout) bindings[21], (RecyclerView) bindings[20], (LoadingErrorDataView_Old) bindings[18], (LottieAnimationView) bindings[13], (CardView) bindings[4], (TextView) bindings[14], (TextView) bindings[2], (TextView) bindings[3], (LineBoxExtendedView) bindings[1]);
        DisruptionHighPriorityView disruptionPriorityView = (DisruptionHighPriorityView) bindings[15];
        LinearLayout layoutLastStop = (LinearLayout) bindings[17];
        LinearLayout layoutTimeStop = (LinearLayout) bindings[16];
        TextView lineDetailOffline = (TextView) bindings[22];
        ImageView mode = (ImageView) bindings[12];
        // Drops the binding tags that mapBindings used to locate these views.
        this.footer.setTag(null);
        this.durationText.setTag(null);
        this.arrivalText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        Object tag = bindings[0];
        ((ConstraintLayout) tag).setTag(null);
        // Slot 6 is kept only by this subclass; it receives the tracking alpha and the visibility
        // for a non-full open slot.
        this.durationTextView = (TextView) bindings[6];
        this.durationTextView.setTag(null);
        this.cardView.setTag(null);
        this.departureText.setTag(null);
        this.destinationText.setTag(null);
        this.lineBoxView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        int visibility = 0;
        int occupancyRealtimeDataVisibility = 0;
        float intensityLightAlpha = 0.0f;
        Spanned occupancyMessageText = null;
        String durationText = null;
        String stopsBetweenText = null;
        String destinationStopName = null;
        Line line = null;
        String originName = null;
        String destinationName = null;
        TransportStepFragmentBinding2.NavigateClickListener stepClickListener = null;
        TransportStepFragmentBinding2.LineClickListener lineClickListener = null;

        // Read and clear under the lock. Bits set by onFieldChange or setViewModel during the updates below
        // then stay pending for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TransportStepFragmentViewModel viewModel = this.viewModel;
        // Mask 63 is the union of all bits. Each inner mask combines one property bit with 1 and
        // 32, so a new model or invalidateAll refreshes every group. For example, a change with
        // property id 28 sets only bit 8, so only the 41 group (8|1|32) runs and only the
        // visibility of timeText is rewritten.
        if ((flags & 63) != 0) {
            // Group 33 has no property bit of its own, so only a new model or invalidateAll
            // refreshes the line, the names, the stop count, the duration and the listeners.
            if ((flags & 33) != 0) {
                if (viewModel != null) {
                    Step currentStep = viewModel.currentStep;

                    OperatorDefinition operatorStib = OperatorDefinition.STIB_MIVB;
                    Line currentLine = viewModel.line;
                    // The stop count is shown only when the line's operator equals this literal
                    // and the line reports detail availability; other lines get an empty subtitle.
                    // viewModel.line is dereferenced without a null check, so it has to be set
                    // whenever a model is bound.
                    if ("STIB-MIVB".equals(currentLine.getOperator()) && currentLine.isDetailAvailable()) {
                        // The count is both the plural selector and the format argument: for
                        // example, 3 stops picks the plural form for 3 and fills in 3.
                        stopsBetweenText = viewModel.getContext().getResources()
                                .getQuantityString(R.plurals.step_transport_stops, StepUtils.getStopsBetween(currentStep),
                                        StepUtils.getStopsBetween(currentStep));
                    } else {
                        stopsBetweenText = "";
                    }

                    line = viewModel.line;
                    currentStep = viewModel.currentStep;
                    // Looks up the step's destination among the stops of its line
                    BaseStop destinationStop = null;
                    // The name stays empty when the step lacks a from or a destination, when its
                    // line or stop list is missing, or when no stop id equals the destination
                    // address; the first match in list order wins.
                    if (currentStep.getFrom() != null && currentStep.getDestination() != null) {
                        String destinationId = currentStep.getDestination().address;
                        if (currentStep.getLine() != null && currentStep.getLine().getStops() != null) {
                            for (int i = 0; i < currentStep.getLine().getStops().size(); i++) {
                                // Each element is cast to Stop, so a list holding any other
                                // BaseStop subtype throws ClassCastException here.
                                BaseStop stop = (Stop) currentStep.getLine().getStops().get(i);
                                if (stop.stopId != null && stop.stopId.equals(destinationId)) {
                                    destinationStop = stop;
                                    break;
                                }
                            }
                        }
                    }
                    destinationStopName = destinationStop != null ? destinationStop.name : "";

                    // Listener objects are created once per binding and pointed at the current
                    // model on every pass.
                    stepClickListener = this.stepClickListener;
                    if (stepClickListener == null) {
                        stepClickListener = new TransportStepFragmentBinding2.NavigateClickListener();
                        this.stepClickListener = stepClickListener;
                    }

                    stepClickListener.viewModel = viewModel;

                    lineClickListener = this.lineClickListener;
                    if (lineClickListener == null) {
                        lineClickListener = new TransportStepFragmentBinding2.LineClickListener();
                        this.lineClickListener = lineClickListener;
                    }

                    lineClickListener.viewModel = viewModel;
                    // The minutes from StepUtils for the current step are formatted into the step
                    // duration string.
                    durationText = viewModel.getContext().getString(R.string.step_duration_min, StepUtils.getDurationMinutes(viewModel.currentStep));
                }

                // line is still null when the model is null, so origin and destination stay null
                // and their text views are cleared.
                if(line != null) {
                    destinationName = line.getDestinationName();
                    originName = line.getOriginName();
                }
            }

            if ((flags & 35) != 0) {
                if (viewModel != null) {
                    // The know-more string is wrapped in u tags and parsed by Html.fromHtml, which
                    // gives underlined text for timeText.
                    occupancyMessageText = Html.fromHtml("<u>" + viewModel.getContext().getString(R.string.attendance_know_more) + "</u>");
                }
            }

            if ((flags & 49) != 0) {
                if(viewModel != null) {
                    // Takes the first slot in timeInfo's groups whose isOpen is true; with no
                    // timeInfo or no open slot, durationTextView is hidden.
                    HourSlot openSlot = null;
                    OccupancyGroups groups = viewModel.lineState.timeInfo;
                    if (groups != null) {
                        Iterator iterator = groups.groups.iterator();
                        while (iterator.hasNext()) {
                            HourSlot slot = (HourSlot) iterator.next();
                            if (slot.isOpen) {
                                openSlot = slot;
                                break;
                            }
                        }
                    }

                    // Visible only when the first open slot is not full
                    visibility = openSlot != null && !openSlot.isFull ? View.VISIBLE : View.GONE;
                }
            }

            if ((flags & 37) != 0) {
                if (viewModel != null) {
                    // Full opacity while tracking and 0.3 otherwise; a null model leaves the alpha
                    // at 0.0, so both views become fully transparent.
                    intensityLightAlpha = viewModel.isTracking ? 1.0f : 0.3f;
                }
            }

            if ((flags & 41) != 0) {
                if (viewModel != null) {
                    // Repeats the first-open-slot search of the bit 16 group, but shows timeText
                    // only when that slot is full, so for the same data at most one of the two
                    // views is visible.
                    HourSlot openSlot = null;
                    OccupancyGroups groups = viewModel.lineState.timeInfo;
                    if (groups != null) {
                        Iterator iterator = groups.groups.iterator();
                        while (iterator.hasNext()) {
                            HourSlot slot = (HourSlot) iterator.next();
                            if (slot.isOpen) {
                                openSlot = slot;
                                break;
                            }
                        }
                    }

                    // Visible only when the first open slot is full
                    occupancyRealtimeDataVisibility = openSlot != null && openSlot.isFull ? View.VISIBLE : View.GONE;
                }
            }
        }

        // View writes are split by the same masks, so a pass touches only the views whose inputs
        // it recomputed.
        if ((flags & 33) != 0) {
            this.footer.setOnClickListener(stepClickListener);
            this.footer.setBaseStepFragmentViewModel(viewModel);
            TextViewBindingAdapter.setText(this.durationText, durationText);
            TextViewBindingAdapter.setText(this.arrivalText, destinationStopName);
            TextViewBindingAdapter.setText(this.subtitleText, stopsBetweenText);
            this.cardView.setOnClickListener(lineClickListener);
            TextViewBindingAdapter.setText(this.departureText, originName);
            TextViewBindingAdapter.setText(this.destinationText, destinationName);
            this.lineBoxView.setLine(line);
        }

        if ((flags & 35) != 0) {
            TextViewBindingAdapter.setText(this.timeText, occupancyMessageText);
        }

        // Alpha is applied only when getBuildSdkInt() is 11 or more; otherwise both views keep
        // their previous alpha.
        if (((flags & 37) != 0) && getBuildSdkInt() >= 11) {
            this.timeText.setAlpha(intensityLightAlpha);
            this.durationTextView.setAlpha(intensityLightAlpha);
        }

        if (((flags & 41) != 0)) {
            this.timeText.setVisibility(occupancyRealtimeDataVisibility);
        }

        if (((flags & 49) != 0)) {
            this.durationTextView.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 32 discards any other pending bits, and nothing is lost because every
            // group mask includes 32.
            this.dirtyFlags = 32;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object viewModel, int propertyId) {
        // Only field id 0, the model registered in setViewModel, is handled. Property ids map to
        // bits: 0 to 1, 21 to 2, 41 to 4, 28 to 8 and 42 to 16. Returning true lets
        // ViewDataBinding request a rebind, while unknown ids return false and schedule nothing.
        if(fieldId == 0) {
            TransportStepFragmentViewModel model = (TransportStepFragmentViewModel) viewModel;
            // Property id 0 sets bit 1, the same bit a new model sets, so it refreshes every
            // group.
            if (propertyId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }

            if (propertyId == 21) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }

            if (propertyId == 41) {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }

            if (propertyId == 28) {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }

            if (propertyId == 42) {
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        // Only variable id 68 is handled, and its value is cast to TransportStepFragmentViewModel;
        // any other id returns false.
        if(68 == variableId) {
            this.setViewModel(((TransportStepFragmentViewModel) viewModel));
            return true;
        }

        return false;
    }

    @Override
    public final void setViewModel(TransportStepFragmentViewModel viewModel) {
        // Registers under field id 0, the id onFieldChange checks, so property changes on the new model mark
        // dirty bits.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(68);
        this.requestRebind();
    }

    /**
     * Footer click handler that asks the model to move to the next step; executeBindings assigns
     * the model before it attaches the listener.
     */
    public static class NavigateClickListener implements View.OnClickListener
    {
        public TransportStepFragmentViewModel viewModel;

        @Override
        public final void onClick(View view) {
            this.viewModel.goToNextStep();
        }
    }

    /**
     * Line card click handler: while the model is tracking, it posts the id of the line state's
     * real-time line to locationState; otherwise the click does nothing.
     */
    public static class LineClickListener implements View.OnClickListener {
        public TransportStepFragmentViewModel viewModel;

        @Override
        public final void onClick(View view) {
            TransportStepFragmentViewModel model = this.viewModel;
            if(model.isTracking) {
                model.locationState.setValue(model.lineState.realTimeLine.getId());
            }
        }
    }
}
