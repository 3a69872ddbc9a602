/*
 * Binds one itinerary summary row to an ItineraryViewModel: arrival time, start time and trip
 * duration go to three text views, and the summary text becomes the root's content description.
 * setVariable with id 27 stores the model and sets dirty bit 0x1, and executeBindings() snapshots
 * and clears the flags under the binding's lock before formatting the times.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Itinerary;
import be.evletor.mivb.mobile.itinerary.ItineraryViewModel;

import com.google.android.flexbox.FlexboxLayout;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ItineraryStepBinding2 extends ThreeTextViewsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Kept as a field because each pass writes the content description to it.
     */
    public final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll() call then narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.vertical_line_frame_layout, 4);
        sViewsWithIds.put(R.id.steps_flexbox, 5);
        sViewsWithIds.put(R.id.disruption_text_view, 6);
    }

    public ItineraryStepBinding2(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count: slot 0 is the root, slots 1 to 3 come from binding tags and slots 4
        // to 6 from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 7, null, sViewsWithIds));
    }

    // Receives the views of the layout, mapped before the superclass is built.
    private ItineraryStepBinding2(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (TextView) views[2], (TextView) views[1], (TextView) views[3]);
        TextView disruptionTextView = (TextView) views[6];
        FlexboxLayout stepsFlexbox = (FlexboxLayout) views[5];
        FrameLayout verticalLineFrameLayout = (FrameLayout) views[4];
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        this.thirdTextView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which runs with no view model and blanks the three texts and
        // the content description.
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
        // 27 is the view model's variable id; other ids return false.
        if (27 == variableId) {
            viewModel = (ItineraryViewModel) variable;
            synchronized (this) {
                // Uses OR so that a pending 0x2 from invalidateAll() is kept.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(27);
            requestRebind();
            return true;
        }
        return false;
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
        ItineraryViewModel viewModel = this.viewModel;
        long changedFlags = dirtyFlags & 0x3L;
        String arriveTime = null;
        String startTime = null;
        String duration = null;
        String contentDescription = null;
        if (changedFlags != 0 && viewModel != null) {
            contentDescription = viewModel.summary.get();
            Itinerary itinerary = viewModel.itinerary;
            // A missing end time leaves the arrival text null instead of formatting it.
            arriveTime = itinerary.getItinerarySummary().getEndTime() == null ? null
                    : viewModel.timeFormat.format(itinerary.getItinerarySummary().getEndTime());
            Itinerary durationItinerary = viewModel.itinerary;
            Date startDate = durationItinerary.getItinerarySummary().getStartTime();
            Date endDate = durationItinerary.getItinerarySummary().getEndTime();
            // Example: a start of 10:00:00 and an end of 10:47:30 differ by 2,850,000 ms, which
            // toMinutes truncates to 47; if either time is missing the text is empty rather than
            // null.
            duration = endDate != null && startDate != null
                    ? viewModel.getApplication()
                    .getString(R.string.step_duration_min,
                    Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(endDate.getTime() - startDate.getTime()))) : "";
            Itinerary startItinerary = viewModel.itinerary;
            // The start time is formatted only when present; otherwise it stays null and clears
            // the second text view.
            if (startItinerary.getItinerarySummary().getStartTime() != null) {
                startTime = viewModel.timeFormat.format(startItinerary.getItinerarySummary().getStartTime());
            }
        }
        // Runs for a null view model too, blanking all three texts and the content description.
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.firstTextView, arriveTime);
            TextViewBindingAdapter.setText(this.secondTextView, startTime);
            TextViewBindingAdapter.setText(this.thirdTextView, duration);
            // setContentDescription needs API level 4, so the call is guarded by the build SDK
            // version.
            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(contentDescription);
            }
        }
    }
}
