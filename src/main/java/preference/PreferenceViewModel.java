/*
 * Application-scoped view model holding a LiveData of Intent that starts with no value, and
 * exposing the Application as its context.
 */
package preference;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class PreferenceViewModel extends AndroidViewModel {

    public final MutableLiveData<android.content.Intent> preferences;

    public PreferenceViewModel(Application application) {
        super(application);
        preferences = new MutableLiveData<>();
    }

    public android.content.Context getContext() {
        return getApplication();
    }
}
