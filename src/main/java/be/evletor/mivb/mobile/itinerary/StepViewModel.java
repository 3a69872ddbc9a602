/*
 * Pairs one itinerary step with a display title and exposes the application, not the activity, as
 * its context; the activity is used only to reach the application.
 */
package be.evletor.mivb.mobile.itinerary;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

public class StepViewModel extends AndroidViewModel {

    public final Step step;
    public final String title;

    public StepViewModel(Activity activity, Step step, String title) {
        super(activity.getApplication());
        this.step = step;
        this.title = title;
    }

    public final Context getContext() {
        return getApplication();
    }
}
