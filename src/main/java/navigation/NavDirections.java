/*
 * Contract for a navigation request: the action id to follow and its Bundle of arguments.
 */
package navigation;

import android.os.Bundle;

public interface NavDirections {
    int getActionId();

    Bundle getArguments();
}
