/*
 * Holds the arguments the login screen receives, read from a navigation Bundle. fromBundle copies
 * both keys into the arguments map, putting a default for each missing key. The getters, equals,
 * hashCode and toString read that map. It pairs with the Bundle that ForgotPasswordToLoginAction
 * builds, which uses the same key names and defaults.
 */
package login;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class LoginFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public LoginFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static LoginFragmentArgs fromBundle(Bundle bundle) {
        LoginFragmentArgs args = new LoginFragmentArgs();
        // The class loader is set on the Bundle before any value is read from it.
        bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("passwordReset")) {
            args.arguments.put("passwordReset", bundle.getBoolean("passwordReset"));
        } else {
            // A missing flag becomes false, so getPasswordReset has a value to unbox.
            args.arguments.put("passwordReset", false);
        }

        if (bundle.containsKey("originFragment")) {
            args.arguments.put("originFragment", bundle.getString("originFragment"));
        } else {
            // A missing origin is stored as a null entry, so the key is still present for equals.
            args.arguments.put("originFragment", null);
        }

        return args;
    }

    /**
     * Unboxes the stored value, so it needs an instance whose map holds this key, as fromBundle
     * ensures.
     */
    public final boolean getPasswordReset() {
        return (Boolean) this.arguments.get("passwordReset");
    }

    public final String getOriginFragment() {
        return (String) this.arguments.get("originFragment");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && LoginFragmentArgs.class == object.getClass()) {
            LoginFragmentArgs other = (LoginFragmentArgs) object;
            HashMap args = this.arguments;
            // Key presence is checked before the values, as in the matching navigation action.
            if (args.containsKey("passwordReset") != other.arguments.containsKey("passwordReset")) {
                return false;
            } else if (this.getPasswordReset() != other.getPasswordReset()) {
                return false;
            } else if (args.containsKey("originFragment") != other.arguments.containsKey("originFragment")) {
                return false;
            } else {
                return this.getOriginFragment() == null ? other.getOriginFragment() == null : this.getOriginFragment().equals(other.getOriginFragment());
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Same mix as the action's hashCode without the action id; false with no origin gives
        // (0+31)*31+0 = 961.
        return ((this.getPasswordReset() ? 1 : 0) + 31) * 31 + (this.getOriginFragment() != null ? this.getOriginFragment().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LoginFragmentArgs{passwordReset=" + this.getPasswordReset() + ", originFragment=" + this.getOriginFragment() + "}";
    }
}
