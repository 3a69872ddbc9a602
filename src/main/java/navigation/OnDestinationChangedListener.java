/*
 * Callback taking a controller, a destination and that destination's argument Bundle.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavController;

public interface OnDestinationChangedListener {
    void onDestinationChanged(NavController controller, androidx.navigation.f_2 destination, Bundle arguments);
}
