/*
 * Navigation directions from the wallet dashboard to the Galvinor wallet screen. They carry one
 * boolean argument, activateTicket, in a map that getArguments copies into a Bundle.
 */
package wallet;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class ActionToGalvinorWalletFragment implements NavDirections {

    /**
     * Starts empty. getActivateTicket needs the key present, because a missing key gives null and
     * unboxing it throws NullPointerException.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionToGalvinorWalletFragment.class != obj.getClass()) {
            return false;
        }
        ActionToGalvinorWalletFragment actionToGalvinorWalletFragment = (ActionToGalvinorWalletFragment) obj;
        // Two directions are equal when both have or both lack activateTicket and the values read
        // match. Reading the values needs the key present in both.
        return this.arguments.containsKey("activateTicket") == actionToGalvinorWalletFragment.arguments.containsKey("activateTicket") && getActivateTicket() == actionToGalvinorWalletFragment.getActivateTicket();
    }

    @Override
    public final int getActionId() {
        return R.id.action_walletDashboardFragment_to_galvinorWalletFragment;
    }

    public final boolean getActivateTicket() {
        return((Boolean) this.arguments.get("activateTicket")).booleanValue();
    }

    /**
     * With activateTicket true the result is (1 + 31) * 31 plus the action id, that is 992 plus
     * the id. With false it is 961 plus the id.
     */
    @Override
    public final int hashCode() {
        // This call unboxes activateTicket too.
        return (((getActivateTicket() ? 1 : 0) + 31) * 31) + R.id.action_walletDashboardFragment_to_galvinorWalletFragment;
    }

    @Override
    public final String toString() {
        return "ActionWalletDashboardFragmentToGalvinorWalletFragment(actionId=2131296408){activateTicket=" + getActivateTicket() + "}";
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A missing key is written to the Bundle as false, so the destination always receives the
        // argument.
        if (this.arguments.containsKey("activateTicket")) {
            bundle.putBoolean("activateTicket", ((Boolean) this.arguments.get("activateTicket")).booleanValue());
        } else {
            bundle.putBoolean("activateTicket", false);
        }
        return bundle;
    }
}
