/*
 * Binds a LineDetailViewModel2 to one stop row of a line-detail panel. The row has a line segment
 * drawing, the stop name, first and second departure texts with their accessibility descriptions,
 * a live-data badge, an at-stop icon, and two click listeners. setLineDetail observes the model in
 * slot 0, sets bit 0x1 and requests a rebind; a later change with field id 0, reported through
 * onFieldChange, sets the same bit. executeBindings reads and clears the flags under the lock,
 * computes every value from the model in one branch, and writes all views only when bit 0x1 or the
 * invalidate bit 0x2 is set.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.disruption.Disruption;
import be.evletor.mivb.mobile.disruption.LineDetailDisruption;
import be.evletor.mivb.mobile.itinerary.Step;
import be.evletor.mivb.mobile.itinerary.StepUtils;
import be.evletor.mivb.mobile.line.LineDetailEntryView;
import be.evletor.mivb.mobile.line.LineDetailViewModel2;
import be.evletor.mivb.mobile.line.LineSegment;
import be.evletor.mivb.mobile.stop.BaseStop;
import be.evletor.mivb.mobile.stop.Stop;
import be.evletor.mivb.mobile.stop.StopNextDeparture;

import app.core.common.AnalyticsEvents;
import app.disruption.Callback2;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class StopDashboardPanelBinding extends LineDetailBaseBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        final SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        // These ids fill slots 7 to 10 of the eleven mapped views. Slots 0 to 6 come from binding
        // tags.
        sViewsWithIds.put(R.id.metro_lines_flexbox, 7);
        sViewsWithIds.put(R.id.tram_lines_flexbox, 8);
        sViewsWithIds.put(R.id.bus_lines_flexbox, 9);
        sViewsWithIds.put(R.id.view, 10);
    }
    /**
     * Both listeners are created lazily in executeBindings and then kept. The same instances stay
     * attached, and only their viewModel field is re-pointed on each pass.
     */
    public DisruptionClickListener mDisruptionListener;
    public StopClickListener mStopClickListener;
    public long mDirtyFlags;

    public StopDashboardPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 11, null, VIEWS_WITH_IDS));
    }

    private StopDashboardPanelBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root,
                (FlexboxLayout) views[9],
                (ImageView) views[5],
                (ImageView) views[2],
                (LineDetailEntryView) views[0],
                (FlexboxLayout) views[7],
                (TextView) views[1],
                (TextView) views[3],
                (TextView) views[4],
                (TextView) views[6],
                (FlexboxLayout) views[8]);
        final View divider = (View) views[10];
        // The -1 is replaced at once by invalidateAll below, which requests the first full pass.
        this.mDirtyFlags = -1L;
        this.lineIconView.setTag(null);
        this.lineBadgeView.setTag(null);
        this.entryView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.noteView.setTag(null);
        this.statusView.setTag(null);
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
        // Only slot 0 (the line detail registered in setLineDetail) with field id 0 marks the row
        // dirty. Any other change returns false and requests no rebind.
        if (localFieldId != 0) {
            return false;
        }
        else if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object object) {
        // Variable id 29 is the same id that setLineDetail passes to notifyPropertyChanged. The
        // object is cast, so a value that is not a LineDetailViewModel2 throws.
        if (29 == variableId) {
            this.setLineDetail((LineDetailViewModel2)object);
            return true;
        }
        return false;
    }

    @Override
    public final void setLineDetail(final LineDetailViewModel2 lineDetail) {
        // Registers lineDetail in observer slot 0 so that change notifications reach onFieldChange().
        this.updateRegistration(0, lineDetail);
        this.mLineDetail = lineDetail;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(29);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LineDetailViewModel2 lineDetail = this.mLineDetail;
        // The 0x3 mask combines the model bit 0x1 and the invalidate bit 0x2. For example, flags
        // of 0x2 after invalidateAll with a null model still rewrite every view.
        final long changed = dirtyFlags & 0x3L;
        int visibility;
        String departureDescription;
        LineSegment lineSegment;
        StopClickListener stopClickListener;
        int firstDepartureVisibility;
        String headerDescription;
        String firstDepartureText;
        String stopName;
        DisruptionClickListener disruptionClickListener;
        String nextDepartureDescription;
        int liveDataVisibility;
        int iconVisibility;
        float alpha;
        String secondDepartureText;
        if (changed != 0L) {
            if (lineDetail != null) {
                final Step step = lineDetail.step;
                // Dim the entry when the current step is not on this stop
                alpha = step != null && !StepUtils.isBetweenStops(step, lineDetail.stepIndex) ? 0.3f : 1.0f;
                // The subtitle and status views use this value. 0 is VISIBLE and 8 is GONE, so an
                // empty departure list removes both views from the layout.
                if (lineDetail.stops.size() != 0) {
                    visibility = 0;
                }
                else {
                    visibility = 8;
                }
                disruptionClickListener = this.mDisruptionListener;
                if (disruptionClickListener == null) {
                    disruptionClickListener = new DisruptionClickListener();
                    this.mDisruptionListener = disruptionClickListener;
                }
                // The listener reads this model only when tapped, so it acts on the model from the
                // latest non-null bind.
                disruptionClickListener.viewModel = lineDetail;
                stopName = lineDetail.stop != null ? lineDetail.stop.name : null;
                final List<StopNextDeparture> departures = lineDetail.stops;
                // The second-departure text needs two entries but no stop, and a null time shows
                // "-". For example, times "3" and null give the formatted string with "-", while a
                // single entry gives an empty string.
                if (departures != null && departures.size() > 1) {
                    if (((StopNextDeparture) departures.get(1)).time != null) {
                        secondDepartureText = lineDetail.getContext().getString(R.string.stop_area_second_time_departure, ((StopNextDeparture) departures.get(1)).time);
                    }
                    else {
                        secondDepartureText = lineDetail.getContext().getString(R.string.stop_area_second_time_departure, "-");
                    }
                }
                else {
                    secondDepartureText = "";
                }
                // Accessibility descriptions stay null, rather than using "-", whenever the stop
                // or the relevant departure time is missing.
                if (lineDetail.stop != null && departures != null && departures.size() > 0 && ((StopNextDeparture) departures.get(0)).time != null) {
                    departureDescription = lineDetail.getContext().getString(R.string.accessibility_content_description_departure_in, ((StopNextDeparture) departures.get(0)).time);
                }
                else {
                    departureDescription = null;
                }
                // A new LineSegment is built on every pass from the model's drawing fields and
                // handed to entryView.setData below.
                lineSegment = new LineSegment(lineDetail.zoom, lineDetail.lines.size() + 1, lineDetail.colors, lineDetail.endFlags, lineDetail.startFlags, lineDetail.noStartStop, lineDetail.noEndStop, lineDetail.step, lineDetail.stepIndex, lineDetail.realTimeFlags);
                if (lineDetail.stop != null && departures != null && departures.size() > 1 && ((StopNextDeparture) departures.get(1)).time != null) {
                    nextDepartureDescription = lineDetail.getContext().getString(R.string.accessibility_content_description_next_departure_in, ((StopNextDeparture) departures.get(1)).time);
                }
                else {
                    nextDepartureDescription = null;
                }
                // Unlike the second text, the first text needs a non-null stop; without one the
                // note view shows an empty string.
                if (lineDetail.stop != null && departures != null && departures.size() > 0) {
                    if (((StopNextDeparture) departures.get(0)).time != null) {
                        firstDepartureText = lineDetail.getContext().getString(R.string.stop_area_first_time_departure, ((StopNextDeparture) departures.get(0)).time);
                    }
                    else {
                        firstDepartureText = lineDetail.getContext().getString(R.string.stop_area_first_time_departure, "-");
                    }
                }
                else {
                    firstDepartureText = "";
                }
                stopClickListener = this.mStopClickListener;
                if (stopClickListener == null) {
                    stopClickListener = new StopClickListener();
                    this.mStopClickListener = stopClickListener;
                }
                stopClickListener.viewModel = lineDetail;
                final BaseStop baseStop = lineDetail.stop;
                // The note's visibility comes from the stop's own nextDepartures, not from
                // lineDetail.stops. The value 4 (INVISIBLE) keeps the note's space when the first
                // time is missing or "0". For example, time "0" hides the note while the icon
                // below becomes visible.
                if (baseStop != null && baseStop.nextDepartures.size() != 0 && ((StopNextDeparture) baseStop.nextDepartures.get(0)).time != null
                        && !((StopNextDeparture) baseStop.nextDepartures.get(0)).time.equals("0")) {
                    firstDepartureVisibility = 0;
                }
                else {
                    firstDepartureVisibility = 4;
                }
                final Stop stop = lineDetail.stop;
                // The badge is VISIBLE only for a stop with live data and GONE otherwise. It also
                // carries the disruption listener.
                if (stop != null && stop.hasLiveData) {
                    liveDataVisibility = 0;
                }
                else {
                    liveDataVisibility = 8;
                }
                // The icon is only shown while the first departure is at the stop ("0")
                if (stop != null && stop.nextDepartures.size() != 0) {
                    iconVisibility = 0;
                    if (((StopNextDeparture) stop.nextDepartures.get(0)).time == null || !((StopNextDeparture) stop.nextDepartures.get(0)).time.equals("0")) {
                        iconVisibility = 8;
                    }
                }
                else {
                    iconVisibility = 8;
                }
            }
            else {
                // With a null model every visibility falls back to 0 (VISIBLE), alpha to 0, and
                // every text, listener and segment to null. The views are cleared but stay shown,
                // with the entry fully transparent.
                iconVisibility = 0;
                alpha = 0.0f;
                firstDepartureVisibility = 0;
                liveDataVisibility = 0;
                visibility = 0;
                firstDepartureText = null;
                stopClickListener = null;
                stopName = null;
                nextDepartureDescription = null;
                disruptionClickListener = null;
                departureDescription = null;
                lineSegment = null;
                secondDepartureText = null;
            }
            // The header description is built even for a null model, passing a null stop name to
            // the format string.
            headerDescription = this.titleView.getResources().getString(R.string.dashboard_panel_header_stop, stopName);
        }
        else {
            // These are placeholder values for the unchanged case. None of them is written,
            // because the view updates below also test changed.
            liveDataVisibility = 0;
            alpha = 0.0f;
            firstDepartureVisibility = 0;
            iconVisibility = 0;
            visibility = 0;
            stopName = null;
            stopClickListener = null;
            disruptionClickListener = null;
            firstDepartureText = null;
            secondDepartureText = null;
            nextDepartureDescription = null;
            headerDescription = null;
            departureDescription = null;
            lineSegment = null;
        }
        if (changed != 0L) {
            this.lineIconView.setVisibility(iconVisibility);
            this.lineBadgeView.setVisibility(liveDataVisibility);
            this.lineBadgeView.setOnClickListener(disruptionClickListener);
            this.entryView.setData(lineSegment);
            // The entry row is the click target for StopClickListener, and the badge is the target
            // for DisruptionClickListener.
            this.entryView.setOnClickListener(stopClickListener);
            TextViewBindingAdapter.setText(this.titleView, stopName);
            this.subtitleView.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.noteView, firstDepartureText);
            this.noteView.setVisibility(firstDepartureVisibility);
            TextViewBindingAdapter.setText(this.statusView, secondDepartureText);
            this.statusView.setVisibility(visibility);
            // Alpha and content descriptions are guarded by the build SDK level that the library
            // reports.
            final int sdkInt = getBuildSdkInt();
            if (sdkInt >= 11) {
                this.entryView.setAlpha(alpha);
            }
            if (sdkInt >= 4) {
                this.titleView.setContentDescription(headerDescription);
                this.noteView.setContentDescription(departureDescription);
                this.statusView.setContentDescription(nextDepartureDescription);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens disruption details for this row's stop. Each model disruption whose hash id equals the
     * stop's first tag, and that has details, is logged through AnalyticsEvents and its title
     * passed to the listener, so several matches fire several callbacks. A missing listener
     * returns before any lookup, and an empty tag list matches nothing.
     */
    public static class DisruptionClickListener implements View.OnClickListener
    {
        public LineDetailViewModel2 viewModel;
        
        @Override
        public final void onClick(final View view) {
            final LineDetailViewModel2 viewModel = this.viewModel;
            final Stop stop = viewModel.stop;
            final Callback2 listener = viewModel.listener;
            if (listener == null) {
                return;
            }
            final List<LineDetailDisruption> disruptions = viewModel.disruptions;
            if (disruptions != null) {
                for (final LineDetailDisruption lineDetailDisruption : disruptions) {
                    final String stopTag = lineDetailDisruption.getHashId();
                    final Disruption details = lineDetailDisruption.getDisruption();
                    if (stopTag != null && !stop.tags.isEmpty() && stopTag.equals(stop.tags.get(0)) && details != null) {
                        final String title = details.title;
                        AnalyticsEvents.logViewDisruptionModal(viewModel.getContext(), stop.stopId, title);
                        listener.onResult(title);
                    }
                }
            }
        }
    }

    /**
     * Forwards a tap to the model's disruption state with the stop, but only when the row has a
     * stop, real-time data and a disruption state. Otherwise the tap does nothing.
     */
    public static class StopClickListener implements View.OnClickListener
    {
        public LineDetailViewModel2 viewModel;
        
        @Override
        public final void onClick(final View view) {
            final LineDetailViewModel2 viewModel = this.viewModel;
            if (viewModel.stop != null && viewModel.hasRealTime && viewModel.disruptionState != null) {
                viewModel.disruptionState.onStop(viewModel.stop);
            }
        }
    }
}
