/*
 * Navigation action from the signup screen to email validation, carrying one optional string
 * argument, originFragment, in a HashMap. getArguments turns the map into a Bundle, while equals
 * and hashCode compare by that argument and the action id.
 */
package signup.ui;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;


public final class ActionSignupFragmentToEmailValidationFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    public final int getActionId() {
        return R.id.action_signupFragment_to_EmailValidationFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // The key is always written, as null when absent from the map, so the receiving side finds
        // it either way.
        if (this.arguments.containsKey("originFragment")) {
            result.putString("originFragment", (String) this.arguments.get("originFragment"));
        } else {
            result.putString("originFragment", null);
        }
        return result;
    }

    public final String getOriginFragment() {
        return (String) this.arguments.get("originFragment");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionSignupFragmentToEmailValidationFragment.class == object.getClass()) {
            ActionSignupFragmentToEmailValidationFragment that = (ActionSignupFragmentToEmailValidationFragment) object;
            // An instance whose key maps to null differs from one without the key, even though
            // both produce the same Bundle.
            if (this.arguments.containsKey("originFragment") != that.arguments.containsKey("originFragment")) {
                return false;
            }
            if (getOriginFragment() == null ? that.getOriginFragment() == null : getOriginFragment().equals(that.getOriginFragment())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With no origin the hash is 31 * 31 plus the action id, that is 961 plus the id; equal
        // instances share it because only the compared value feeds in.
        return (31 + (getOriginFragment() != null ? getOriginFragment().hashCode() : 0)) * 31
                + R.id.action_signupFragment_to_EmailValidationFragment;
    }

    @Override
    public final String toString() {
        return "ActionSignupFragmentToEmailValidationFragment(actionId=2131296391){originFragment=" + getOriginFragment() + "}";
    }
}
