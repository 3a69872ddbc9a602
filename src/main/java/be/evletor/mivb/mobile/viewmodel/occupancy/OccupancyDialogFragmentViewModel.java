/*
 * Drives the occupancy dialog for one line. setLineId names the line, loadLineOccupancy fetches
 * its occupancy through linesRepository, and updateOccupancy stores the result and puts the
 * current day's gauge text into statusText. Day entries are searched linearly, by isCurrentDay or
 * by day number, and each gauge lookup records the matched day in currentDay, which
 * getCurrentDayStatus then reads. Clicks become values on the dismiss, intent and attendance
 * fields. Info and day clicks are tracked in analytics first.
 */
package be.evletor.mivb.mobile.viewmodel.occupancy;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.model.line.RealTimeLineDetail;
import be.evletor.mivb.mobile.model.occupency.Occupancy;
import be.evletor.mivb.mobile.model.occupency.OccupancyDay;
import be.evletor.mivb.mobile.repository.line.LinesRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.util.analytics.Analytics;
import be.evletor.mivb.mobile.util.stream.StreamUtils;

import java.io.InputStream;
import java.util.Iterator;

public final class OccupancyDialogFragmentViewModel extends AndroidViewModel {

    private final s<Void> dismissEvent;

    private final s<String> statusText;

    private final SingleLiveEvent<Integer> attendanceEvent;

    private final s<Intent> intentEvent;

    private String lineId;
    private Occupancy occupancy;
    /**
     * Day number from the last gauge lookup that found a match. It stays 0 until one does, and
     * getCurrentDayStatus compares against it.
     */
    private int currentDay;

    public LinesRepository linesRepository;

    public OccupancyDialogFragmentViewModel(Application application) {
        super(application);
        dismissEvent = new s<>();
        statusText = new s<>();
        intentEvent = new s<>();
        attendanceEvent = new SingleLiveEvent<>();
    }

    public final s<Void> getDismissEvent() {
        return dismissEvent;
    }

    public final SingleLiveEvent<Integer> getAttendanceEvent() {
        return attendanceEvent;
    }

    public final s<String> getStatusText() {
        return statusText;
    }

    /**
     * Returns 8 when there is no occupancy, no days, no current day, or the first current day is
     * valid. It returns 0 only when the first day marked current is not valid; the inner loop
     * skips days that are not current.
     */
    public final int getCurrentDayValidity() {
        boolean invisible = true;
        Occupancy occupancy = this.occupancy;
        if (occupancy != null) {
            if (!occupancy.getDays().isEmpty()) {
                Iterator iterator = occupancy.getDays().iterator();

                while (true) {
                    OccupancyDay occupancyDay;
                    do {
                        if (!iterator.hasNext()) return invisible ? 8 : 0;
                        occupancyDay = (OccupancyDay) iterator.next();
                    } while (!occupancyDay.isCurrentDay());

                    return occupancyDay.isValid() ? 8 : 0;
                }
            }
        }

        return invisible ? 8 : 0;
    }

    public final Occupancy getOccupancy() {
        return occupancy;
    }

    /**
     * Returns the general status of the first day whose number equals currentDay, else 0. For
     * example, currentDay 6 with only days 1 and 7 gives 0.
     */
    public final int getCurrentDayStatus() {
        Occupancy occupancy = this.occupancy;
        if (occupancy != null) {
            Iterator iterator = occupancy.getDays().iterator();

            while (iterator.hasNext()) {
                OccupancyDay occupancyDay = (OccupancyDay) iterator.next();
                if (occupancyDay.getDay() == currentDay)
                    return occupancyDay.getGeneralStatus();
            }
        }
        return 0;
    }

    /**
     * With no day marked current, status stays 0 and currentDay keeps its old value, so
     * openGaugeStream(0) yields null. Null occupancy or empty days also yield null.
     */
    private InputStream getCurrentDayGauge() {
        int generalStatus = 0;
        Occupancy occupancy = this.occupancy;
        if (occupancy != null) {
            if (!occupancy.getDays().isEmpty()) {
                Iterator iterator = occupancy.getDays().iterator();

                while (iterator.hasNext()) {
                    OccupancyDay occupancyDay = (OccupancyDay) iterator.next();
                    if (occupancyDay.isCurrentDay()) {
                        generalStatus = occupancyDay.getGeneralStatus();
                        this.currentDay = occupancyDay.getDay();
                        break;
                    }
                }

                return this.openGaugeStream(generalStatus);
            }
        }

        return null;
    }

    /**
     * Example: with days 1, 6 and 7 at statuses 2, 1 and 3, day 6 gives the green gauge and sets
     * currentDay to 6. Day 5 matches nothing, leaves currentDay alone and yields null.
     */
    private InputStream getDayGauge(int day) {
        int generalStatus = 0;
        Occupancy occupancy = this.occupancy;
        if (occupancy != null) {
            if (!occupancy.getDays().isEmpty()) {
                Iterator iterator = occupancy.getDays().iterator();

                while (iterator.hasNext()) {
                    OccupancyDay occupancyDay = (OccupancyDay) iterator.next();
                    if (occupancyDay.getDay() == day) {
                        generalStatus = occupancyDay.getGeneralStatus();
                        this.currentDay = occupancyDay.getDay();
                        break;
                    }
                }

                return this.openGaugeStream(generalStatus);
            }
        }

        return null;
    }

    public final LiveData<Resource<RealTimeLineDetail>> loadLineOccupancy() {
        String lineId = this.lineId;
        // Without a line id a fresh s instance is returned and the repository is not called.
        if (lineId != null) {
            LiveData<Resource<RealTimeLineDetail>> data = linesRepository.getLineOccupancy(lineId);
            return data;
        } else {
            return new s<>();
        }
    }

    public final s<Intent> getIntentEvent() {
        return intentEvent;
    }

    public final void onDismissClick(View view) {
        dismissEvent.p(null);
    }

    public final void onInfoClick(View view) {
        Analytics.trackAttendanceInfo(this.getApplication());
        // The URL comes from a string resource, and the intent goes out through intentEvent; this
        // class never starts an activity itself.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(getApplication().getString(R.string.attendance_info_url)));
        this.intentEvent.p(intent);
    }

    public final void onWeekClick(View view) {
        Analytics.trackAttendance(getApplication(), getApplication().getString(R.string.attendance_week));
        // Week, Saturday and Sunday clicks send 1, 6 and 7 respectively, each after its own
        // analytics event.
        attendanceEvent.p(1);
    }

    public final void onSaturdayClick(View view) {
        Analytics.trackAttendance(getApplication(), getApplication().getString(R.string.attendance_saturday));
        attendanceEvent.p(6);
    }

    public final void onSundayClick(View view) {
        Analytics.trackAttendance(getApplication(), getApplication().getString(R.string.attendance_sunday));
        attendanceEvent.p(7);
    }

    public final void updateDayStatus(int day) {
        // This also moves currentDay to the given day when that day exists, so getCurrentDayStatus
        // then reports it.
        statusText.p(StreamUtils.readString(this.getDayGauge(day)));
    }

    public final void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public final void updateOccupancy(Occupancy occupancy) {
        // A null occupancy is ignored, leaving the previous occupancy and statusText unchanged.
        if (occupancy != null) {
            this.occupancy = occupancy;
            this.statusText.p(StreamUtils.readString(this.getCurrentDayGauge()));
        }

    }

    // Gauge animation for the general status: 1 green, 2 yellow, 3 orange
    private InputStream openGaugeStream(int generalStatus) {
        // Any other status, including the 0 used when no day matched, gives null. Each matching
        // call opens a new resource stream.
        InputStream stream = null;
        switch (generalStatus) {
            case 1:
                stream = this.getApplication().getResources().openRawResource(R.raw.gauge_green);
                break;
            case 2:
                stream = this.getApplication().getResources().openRawResource(R.raw.gauge_yellow);
                break;
            case 3:
                stream = this.getApplication().getResources().openRawResource(R.raw.gauge_orange);
                break;
            default:
                break;
        }

        return stream;
    }
}
