package preference;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.k0_2;

/**
 * Separate holders let observers react to loading, error and success independently.
 */
public class SyncViewModel extends AndroidViewModel {
    public final k0_2 loading;
    public final k0_2 error;
    public final k0_2 success;

    public SyncViewModel(Application application) {
        super(application);
        this.loading = new k0_2();
        this.error = new k0_2();
        this.success = new k0_2();
    }
}
