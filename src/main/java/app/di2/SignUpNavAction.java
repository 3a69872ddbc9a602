/*
 * Navigation action to the sign-up screen with six optional String fields kept in the public
 * arguments map. getArguments writes all six to the Bundle every time, using "" for a missing
 * firstName, lastName, email or originFragment and null for a missing facebookToken or socialId.
 * The getters read the map directly and return null for any missing key, so they can differ from
 * what the Bundle holds. equals, hashCode and toString go through the getters.
 */
package app.di2;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import app.util2.HashUtil;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class SignUpNavAction implements NavDirections {
  /**
   * Empty on creation; values must be Strings, since getArguments and every getter cast to String
   * and would throw ClassCastException otherwise.
   */
  public final HashMap arguments = new HashMap();

  @Override
  public final Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("firstName")) {
      // A key put with a null value is copied as null and is not replaced by the "" default, which
      // applies only when the key is missing.
      String firstName = (String) arguments.get("firstName");
      __outBundle.putString("firstName", firstName);
    } else {
      __outBundle.putString("firstName", "");
    }
    if (arguments.containsKey("lastName")) {
      String lastName = (String) arguments.get("lastName");
      __outBundle.putString("lastName", lastName);
    } else {
      __outBundle.putString("lastName", "");
    }
    if (arguments.containsKey("email")) {
      String email = (String) arguments.get("email");
      __outBundle.putString("email", email);
    } else {
      __outBundle.putString("email", "");
    }
    if (arguments.containsKey("facebookToken")) {
      String facebookToken = (String) arguments.get("facebookToken");
      __outBundle.putString("facebookToken", facebookToken);
    } else {
      // These two default to null rather than "", so the Bundle holds a null String for them when
      // they were never put.
      __outBundle.putString("facebookToken", null);
    }
    if (arguments.containsKey("socialId")) {
      String socialId = (String) arguments.get("socialId");
      __outBundle.putString("socialId", socialId);
    } else {
      __outBundle.putString("socialId", null);
    }
    if (arguments.containsKey("originFragment")) {
      String originFragment = (String) arguments.get("originFragment");
      __outBundle.putString("originFragment", originFragment);
    } else {
      __outBundle.putString("originFragment", "");
    }
    return __outBundle;
  }

  @Override
  public final int getActionId() {
    return R.id.action_global_signUpFragment;
  }

  /**
   * Example: on a fresh instance getFirstName() returns null while getArguments() puts "" under
   * firstName.
   */
  public final String getFirstName() {
    return (String) arguments.get("firstName");
  }

  public final String getLastName() {
    return (String) arguments.get("lastName");
  }

  public final String getEmail() {
    return (String) arguments.get("email");
  }

  public final String getFacebookToken() {
    return (String) arguments.get("facebookToken");
  }

  public final String getSocialId() {
    return (String) arguments.get("socialId");
  }

  public final String getOriginFragment() {
    return (String) arguments.get("originFragment");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    SignUpNavAction that = (SignUpNavAction) object;
    // Each field is compared by key presence first and then by value, so an explicit "" for a
    // field is not equal to a missing key, though both yield the same Bundle.
    if (arguments.containsKey("firstName") != that.arguments.containsKey("firstName")) {
      return false;
    }
    if (getFirstName() != null ? !getFirstName().equals(that.getFirstName()) : that.getFirstName() != null) {
      return false;
    }
    if (arguments.containsKey("lastName") != that.arguments.containsKey("lastName")) {
      return false;
    }
    if (getLastName() != null ? !getLastName().equals(that.getLastName()) : that.getLastName() != null) {
      return false;
    }
    if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
      return false;
    }
    if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
      return false;
    }
    if (arguments.containsKey("facebookToken") != that.arguments.containsKey("facebookToken")) {
      return false;
    }
    if (getFacebookToken() != null ? !getFacebookToken().equals(that.getFacebookToken()) : that.getFacebookToken() != null) {
      return false;
    }
    if (arguments.containsKey("socialId") != that.arguments.containsKey("socialId")) {
      return false;
    }
    if (getSocialId() != null ? !getSocialId().equals(that.getSocialId()) : that.getSocialId() != null) {
      return false;
    }
    if (arguments.containsKey("originFragment") != that.arguments.containsKey("originFragment")) {
      return false;
    }
    return getOriginFragment() != null ? getOriginFragment().equals(that.getOriginFragment()) : that.getOriginFragment() == null;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (getFirstName() != null ? getFirstName().hashCode() : 0);
    result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
    result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
    result = 31 * result + (getFacebookToken() != null ? getFacebookToken().hashCode() : 0);
    result = 31 * result + (getSocialId() != null ? getSocialId().hashCode() : 0);
    // With all six keys missing the running value goes 1, 31, 961, 29791, 923521, 28629151, and 31
    // * 28629151 = 887503681 is passed to HashUtil.combine with 0 for originFragment.
    return HashUtil.combine(31 * result, getOriginFragment() != null ? getOriginFragment().hashCode() : 0, 31, getActionId());
  }

  @Override
  public final String toString() {
    // Prints all six values as the getters return them, so keys that were never put show as null.
    return "ActionGlobalSignUpFragment(actionId=" + getActionId() + "){"
        + "firstName=" + getFirstName()
        + ", lastName=" + getLastName()
        + ", email=" + getEmail()
        + ", facebookToken=" + getFacebookToken()
        + ", socialId=" + getSocialId()
        + ", originFragment=" + getOriginFragment()
        + "}";
  }
}
