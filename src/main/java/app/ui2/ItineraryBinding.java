/*
 * Binds an itinerary footer to the current step of an ItineraryViewModel. The constructor maps
 * eleven views and hands most of them to FooterMapBinding, and setViewModel, or setVariable with
 * id 70, stores the model and sets a dirty bit. executeBindings() then snapshots and clears the
 * flags under the binding's lock and turns the current step into duration, distance and walk-to
 * texts plus a click listener that advances to the next step.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Footer;
import be.evletor.mivb.mobile.itinerary.StepUtils;
import be.evletor.mivb.mobile.itinerary.Step;
import app.itinerary2.ItineraryViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

public class ItineraryBinding extends FooterMapBinding {
    /**
     * Maps the ids of views without binding expressions to slots 5 to 10 of the array
     * mapBindings() fills; slot 0 is the root and slots 1 to 4 come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Created on the first pass that has a view model and reused afterwards; each pass only swaps
     * its viewModel.
     */
    public StepClickListener stepClickListener;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.mapview, 6);
        sViewsWithIds.put(R.id.locate_fab, 7);
        sViewsWithIds.put(R.id.instructions_layout, 8);
        sViewsWithIds.put(R.id.drag_view_layout, 9);
        sViewsWithIds.put(R.id.list_instructions, 10);
    }

    public ItineraryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 11, null, sViewsWithIds));
    }

    // Receives the views of the layout, mapped before the superclass is built.
    private ItineraryBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The superclass receives slot 4 as the footer, slots 2, 3 and 1 as text views, and slots
        // 8, 10, 7 and 6 as the instructions layout, list, locate button and map view.
        super(bindingComponent, root, (Footer) views[4], (TextView) views[2], (TextView) views[3],
                (TextView) views[1], (ConstraintLayout) views[8], (RecyclerView) views[10],
                (FloatingActionButton) views[7], (MapView) views[6]);
        FrameLayout dragViewLayout = (FrameLayout) views[9];
        LinearLayout headerLayout = (LinearLayout) views[5];
        // The tags that marked these views for mapping are no longer needed once the array is
        // built.
        this.footer.setTag(null);
        this.footerLabel.setTag(null);
        this.footerValue.setTag(null);
        this.footerValueSupport.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        // The first pass runs with no view model, so it clears the footer texts and the click
        // listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. executeBindings() masks with 0x3, so either this bit or the view-model
            // bit 0x1 triggers a rebind.
            mDirtyFlags = 2L;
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
        // 70 is the view model's variable id; any other id returns false, telling the caller the
        // variable is not part of this layout.
        if (70 == variableId) {
            setViewModel((ItineraryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ItineraryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending 0x2 bit, so invalidateAll() followed by this call, with no pass
            // between them, leaves the flags at 3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a change made during this pass sets fresh
        // bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItineraryViewModel viewModel = this.mViewModel;
        // Example: right after construction the flags are 2, and 2 & 3 = 2, so the views are
        // written even though the view model is still null.
        long changedFlags = dirtyFlags & 0x3L;
        String distance = null;
        StepClickListener listener = null;
        String duration = null;
        String walkTo = null;

        // With no view model all strings and the listener stay null, and the block below clears
        // the texts and the click listener.
        if (changedFlags != 0 && viewModel != null) {
            duration = viewModel.getContext()
                    .getString(R.string.step_duration_min, Long.valueOf(StepUtils.getDurationMinutes(viewModel.currentStep)));
            Step step = viewModel.currentStep;
            if (step != null) {
                distance = viewModel.getContext().getString(R.string.step_distance_meter, Integer.valueOf(step.getDistance()));
            }
            Step destinationStep = viewModel.currentStep;
            // Uses the step_unknown_location text when there is no step or the step has no
            // destination.
            String destination = destinationStep != null && destinationStep.getDestination() != null
                    ? destinationStep.getDestination().getName()
                    : viewModel.getContext().getString(R.string.step_unknown_location);
            walkTo = viewModel.getContext().getString(R.string.step_walk_to, destination);
            listener = this.stepClickListener;
            if (listener == null) {
                listener = new StepClickListener();
                this.stepClickListener = listener;
            }
            listener.viewModel = viewModel;
        }

        if (changedFlags != 0) {
            // Runs even for a null view model, passing null to the footer as well.
            this.footer.setBaseStepFragmentViewModel(viewModel);
            this.footer.setOnClickListener(listener);
            TextViewBindingAdapter.setText(this.footerLabel, distance);
            TextViewBindingAdapter.setText(this.footerValue, duration);
            TextViewBindingAdapter.setText(this.footerValueSupport, walkTo);
        }
    }

    public static class StepClickListener implements View.OnClickListener {
        public ItineraryViewModel viewModel;

        @Override
        public final void onClick(View view) {
            // viewModel is always set before executeBindings() attaches this listener, so a click through this
            // binding never sees null.
            this.viewModel.goToNextStep();
        }
    }
}
