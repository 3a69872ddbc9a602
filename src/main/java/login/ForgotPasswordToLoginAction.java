/*
 * Describes the navigation step from the forgot-password screen back to the login screen, carrying
 * two optional arguments. Callers put values into the arguments map, and getArguments turns them
 * into a Bundle for the navigation library, filling defaults for absent keys. The getters, equals,
 * hashCode and toString all read the same map.
 */
package login;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ForgotPasswordToLoginAction implements NavDirections {
    /**
     * Keyed by "passwordReset" and "originFragment"; which keys are present matters to equals as
     * well as the values.
     */
    public final HashMap arguments;

    public ForgotPasswordToLoginAction() {
        this.arguments = new HashMap();
    }

    @Override
    public final Bundle getArguments() {
        // Both keys are always written, so the receiving side sees a value whether or not the
        // caller set one.
        Bundle bundle = new Bundle();
        HashMap args = this.arguments;
        if (args.containsKey("passwordReset")) {
            bundle.putBoolean("passwordReset", (Boolean) args.get("passwordReset"));
        } else {
            bundle.putBoolean("passwordReset", false);
        }

        if (args.containsKey("originFragment")) {
            bundle.putString("originFragment", (String) args.get("originFragment"));
        } else {
            // An absent origin is written as an explicit null string entry.
            bundle.putString("originFragment", (String) null);
        }

        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_forgotPasswordFragment_to_loginFragment;
    }

    /**
     * A missing key gives false, the default getArguments() writes.
     */
    public final boolean getPasswordReset() {
        return Boolean.TRUE.equals(this.arguments.get("passwordReset"));
    }

    public final String getOriginFragment() {
        return (String) this.arguments.get("originFragment");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ForgotPasswordToLoginAction.class == object.getClass()) {
            ForgotPasswordToLoginAction other = (ForgotPasswordToLoginAction) object;
            HashMap args = this.arguments;
            // Presence is compared before value, so an unset key and a key holding the default
            // still count as different.
            if (args.containsKey("passwordReset") != other.arguments.containsKey("passwordReset")) {
                return false;
            } else if (this.getPasswordReset() != other.getPasswordReset()) {
                return false;
            } else if (args.containsKey("originFragment") != other.arguments.containsKey("originFragment")) {
                return false;
            } else {
                // Null-safe string comparison: two null origins are equal.
                return this.getOriginFragment() == null ? other.getOriginFragment() == null : this.getOriginFragment().equals(other.getOriginFragment());
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes both arguments and then the action id; with passwordReset true and no origin this
        // is ((1+31)*31+0)*31 = 30752 plus the action id.
        return ((((this.getPasswordReset() ? 1 : 0) + 31) * 31 + (this.getOriginFragment() != null ? this.getOriginFragment().hashCode() : 0)) * 31) + R.id.action_forgotPasswordFragment_to_loginFragment;
    }

    @Override
    public final String toString() {
        return "ActionForgotPasswordFragmentToLoginFragment(actionId=2131296348){passwordReset=" + this.getPasswordReset() + ", originFragment=" + this.getOriginFragment() + "}";
    }
}
