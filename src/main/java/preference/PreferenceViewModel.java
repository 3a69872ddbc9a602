package preference;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.k0_2;

/**
 * Application-scoped view model, so preferences outlives fragment recreation on configuration
 * changes.
 */
public class PreferenceViewModel extends AndroidViewModel {

    public final k0_2 preferences;

    public PreferenceViewModel(Application application) {
        super(application);
        preferences = new k0_2();
    }
}
