/*
 * Handles StatusResult values for a StepOverviewFragment's reminder, choosing its behaviour from
 * classId, which only the constructor argument order decides. In mode 0, a successful result that
 * carries data sets the bell-check icon and stores the search id as the fragment's reminderId. In
 * the same mode, a finished result that is not a success is reported as a ConfirmSchedule
 * analytics event. In mode 1, a successful result clears reminderId and restores the plain bell
 * icon. Both modes cast the argument to StatusResult and write to the fragment they were built
 * with.
 */
package app.itinerary2;

import android.app.Activity;
import android.app.Application;
import android.view.MenuItem;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.Status;
import be.evletor.mivb.mobile.itinerary.StepOverviewFragment;

import java.util.HashMap;

import app.core.common.AnalyticsEvents;
import app.core.common.StatusResult;

public final class ScheduleStatusCallback implements dw.c_2 {
    // 0: schedule confirmation result, 1: schedule removal result
    public final int classId;
    public final StepOverviewFragment fragment;
    public final MenuItem menuItem;

    /**
     * Passing the MenuItem first selects mode 0; the other constructor takes the same two
     * arguments in reverse order and selects mode 1.
     */
    public ScheduleStatusCallback(MenuItem menuItem, StepOverviewFragment stepOverviewFragment) {
        this.classId = 0;
        this.menuItem = menuItem;
        this.fragment = stepOverviewFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        StepOverviewFragment stepOverviewFragment = this.fragment;
        switch (i) {
            case 0:
                StatusResult statusResult = (StatusResult) obj;
                Status status = statusResult.status;
                Object data = statusResult.data;
                if (status == Status.SUCCESS) {
                    if (data != null) {
                        MenuItem menuItem = this.menuItem;
                        // Without a menu item the icon update is skipped, but reminderId is still
                        // stored.
                        if (menuItem != null) {
                            menuItem.setIcon(R.drawable.ico_bell_check);
                        }
                        stepOverviewFragment.reminderId = ((ItinerarySearchRef) data).getItinerarySearchId();
                    }
                } else if (status != Status.LOADING) {
                    Activity activity = stepOverviewFragment.q();
                    if (activity != null) {
                        Application application = activity.getApplication();
                        String statusName = statusResult.status.toString();
                        HashMap hashMap = new HashMap();
                        hashMap.put("SchedulingStatus", statusName);
                        AnalyticsEvents.sendEvent(application, "ConfirmSchedule", hashMap);
                    }
                }
                return pv.j_2.a;
            // Any classId other than 0 lands here; results other than SUCCESS change nothing.
            default:
                StatusResult removalResult = (StatusResult) obj;
                if (removalResult.status == Status.SUCCESS) {
                    stepOverviewFragment.reminderId = null;
                    MenuItem menuItem = this.menuItem;
                    if (menuItem != null) {
                        menuItem.setIcon(R.drawable.ico_bell);
                    }
                    stepOverviewFragment.reminderId = null;
                }
                return pv.j_2.a;
        }
    }

    public ScheduleStatusCallback(StepOverviewFragment stepOverviewFragment, MenuItem menuItem) {
        this.classId = 1;
        this.fragment = stepOverviewFragment;
        this.menuItem = menuItem;
    }
}
