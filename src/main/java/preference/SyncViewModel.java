/*
 * Application-scoped view model with LiveData holders for loading state, error text, success, and
 * clicks on three buttons. All of them start with no value, so an observer is not called until
 * something sets or posts one.
 */
package preference;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class SyncViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<String> error;
    public final MutableLiveData<Boolean> success;
    public final MutableLiveData<Boolean> firstButtonClicked = new MutableLiveData<>();
    public final MutableLiveData<Boolean> secondButtonClicked = new MutableLiveData<>();
    public final MutableLiveData<Boolean> thirdButtonClicked = new MutableLiveData<>();

    public SyncViewModel(Application application) {
        super(application);
        this.loading = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
        this.success = new MutableLiveData<>();
    }
}
