/*
 * Android view model that keeps the Stop it was created for alongside the Application.
 */
package app.stop;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.stop.Stop;

public class StopViewModel extends AndroidViewModel
{
    public final Stop stop;

    public StopViewModel(Application app, Stop stop)
    {
        super(app);
        this.stop = stop;
    }
}
