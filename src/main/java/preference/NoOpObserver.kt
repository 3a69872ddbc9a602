package preference

import androidx.lifecycle.Observer

/**
 * Passed where an observer is required but the emitted values are not needed.
 */
class NoOpObserver : Observer<Any?> {

    // The emitted value is not used.
    override fun onChanged(value: Any?) {
    }

}
