/*
 * Carries the two arguments, passwordReset and originFragment, for the navigation action from the
 * email validation destination to the login destination. Callers fill the public map before
 * navigating, and getArguments turns it into a Bundle. getArguments and the getters fill in the
 * same defaults for missing keys: false for passwordReset and null for originFragment. equals
 * compares both whether each key is present and its value, while hashCode mixes only the values
 * with the action id.
 */
package app.navigation;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import app.util2.HashUtil;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionEmailValidationToLoginArgs implements NavDirections {
    /**
     * Public and mutable: callers put entries straight into it, as NavigationEvent does with
     * originFragment. Values are read back through casts, so passwordReset must hold a Boolean and
     * originFragment a String or null.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("passwordReset")) {
            // The unboxing throws ClassCastException if the value is not a Boolean, and
            // NullPointerException if the key maps to null.
            bundle.putBoolean("passwordReset", ((Boolean) hashMap.get("passwordReset")).booleanValue());
        } else {
            bundle.putBoolean("passwordReset", false);
        }
        if (hashMap.containsKey("originFragment")) {
            bundle.putString("originFragment", (String) hashMap.get("originFragment"));
        } else {
            // The key is written even when absent from the map, so the receiving Bundle always
            // contains originFragment, possibly as null.
            bundle.putString("originFragment", null);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_emailValidationFragment_to_loginFragment;
    }

    public final String getOriginFragment() {
        // Returns null both when the key is missing and when it was stored with a null value.
        return (String) this.arguments.get("originFragment");
    }

    public final boolean getPasswordReset() {
        // With no passwordReset entry, the default false is returned.
        Object passwordReset = this.arguments.get("passwordReset");
        return passwordReset != null && ((Boolean) passwordReset).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionEmailValidationToLoginArgs.class != obj.getClass()) {
            return false;
        }
        ActionEmailValidationToLoginArgs actionEmailValidationToLoginArgs = (ActionEmailValidationToLoginArgs) obj;
        boolean hasPasswordReset = this.arguments.containsKey("passwordReset");
        HashMap otherArguments = actionEmailValidationToLoginArgs.arguments;
        // Key presence counts as well as value. A map holding passwordReset=false is not equal to
        // an empty map, even though getPasswordReset returns false for both.
        if (hasPasswordReset != otherArguments.containsKey("passwordReset") || getPasswordReset() != actionEmailValidationToLoginArgs.getPasswordReset() || this.arguments.containsKey("originFragment") != otherArguments.containsKey("originFragment")) {
            return false;
        }
        // A null-safe string comparison: two null origins match, and a null origin never matches a
        // non-null one.
        if (getOriginFragment() == null ? actionEmailValidationToLoginArgs.getOriginFragment() != null : !getOriginFragment().equals(actionEmailValidationToLoginArgs.getOriginFragment())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes passwordReset as 1 or 0, the origin's hash (0 for null) and the action id. For
        // example, true gives (1 + 31) * 31 = 992 as the first argument. Key presence is left out,
        // which stays consistent with equals because equal objects have equal values.
        return HashUtil.combineHash(((getPasswordReset() ? 1 : 0) + 31) * 31, getOriginFragment() != null ? getOriginFragment().hashCode() : 0, 31, R.id.action_emailValidationFragment_to_loginFragment);
    }

    @Override
    public final String toString() {
        return "ActionEmailValidationFragmentToLoginFragment(actionId=2131296340){passwordReset=" + getPasswordReset() + ", originFragment=" + getOriginFragment() + "}";
    }
}
