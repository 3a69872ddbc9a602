/*
 * Navigation arguments for the onboarding fragment, holding two booleans in a map. fromBundle
 * always puts both keys, each defaulting to false, so the getters can unbox safely; equals,
 * hashCode and toString are all built on those getters.
 */
package onboarding;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class OnBoardingFragmentArgs implements NavArgs {
    /**
     * The getters unbox whatever is stored here, so an instance that was not built by fromBundle
     * has no keys and fails with a NullPointerException when they are read.
     */
    public final HashMap arguments = new HashMap();

    public static OnBoardingFragmentArgs fromBundle(Bundle bundle) {
        OnBoardingFragmentArgs onBoardingFragmentArgs = new OnBoardingFragmentArgs();
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(OnBoardingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("requestAccountPage")) {
            onBoardingFragmentArgs.arguments.put("requestAccountPage", Boolean.valueOf(bundle.getBoolean("requestAccountPage")));
        } else {
            // A missing key is stored as false, so the value is always present afterwards.
            onBoardingFragmentArgs.arguments.put("requestAccountPage", false);
        }
        if (bundle.containsKey("requestPresentation")) {
            onBoardingFragmentArgs.arguments.put("requestPresentation", Boolean.valueOf(bundle.getBoolean("requestPresentation")));
            return onBoardingFragmentArgs;
        }
        onBoardingFragmentArgs.arguments.put("requestPresentation", false);
        return onBoardingFragmentArgs;
    }

    public final boolean getRequestAccountPage() {
        return (Boolean) this.arguments.get("requestAccountPage");
    }

    public final boolean getRequestPresentation() {
        return (Boolean) this.arguments.get("requestPresentation");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && OnBoardingFragmentArgs.class == object.getClass()) {
            OnBoardingFragmentArgs onBoardingFragmentArgs = (OnBoardingFragmentArgs) object;
            // Two instances are equal only when each key is present in both or in neither and both
            // boolean values match.
            if (this.arguments.containsKey("requestAccountPage") != onBoardingFragmentArgs.arguments.containsKey("requestAccountPage") || getRequestAccountPage() != onBoardingFragmentArgs.getRequestAccountPage() || this.arguments.containsKey("requestPresentation") != onBoardingFragmentArgs.arguments.containsKey("requestPresentation") || getRequestPresentation() != onBoardingFragmentArgs.getRequestPresentation()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: requestAccountPage true and requestPresentation false gives 31 * (1 + 31) + 0 =
        // 992; both false gives 961.
        return (31 * ((getRequestAccountPage() ? 1 : 0) + 31)) + (getRequestPresentation() ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "OnBoardingFragmentArgs{requestAccountPage=" + getRequestAccountPage() + ", requestPresentation=" + getRequestPresentation() + "}";
    }
}
