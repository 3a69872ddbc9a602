package preference

import androidx.lifecycle.Observer
import app.core.common.StatusResult

/**
 * Passed where an observer is required but the emitted values are not needed.
 */
class NoOpObserver : Observer<StatusResult> {

    // The emitted value is not used.
    override fun onChanged(it: StatusResult) {
    }

}
