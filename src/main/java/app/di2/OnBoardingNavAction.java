/*
 * Navigation action to the onboarding screen with two optional flags, requestAccountPage and
 * requestPresentation, which are false unless put in the public arguments map. getArguments writes
 * both flags every time. The getters use Boolean.TRUE.equals, so a missing or null value reads as
 * false.
 */
package app.di2;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class OnBoardingNavAction implements NavDirections {
  /**
   * Holds only the keys that callers put; the class puts none itself, so a new instance starts
   * empty.
   */
  public final HashMap arguments = new HashMap();

  @Override
  public final Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("requestAccountPage")) {
      // Casting to boolean unboxes the stored value, so a key put with null throws
      // NullPointerException here, though the getter returns false.
      boolean requestAccountPage = (boolean) arguments.get("requestAccountPage");
      __outBundle.putBoolean("requestAccountPage", requestAccountPage);
    } else {
      __outBundle.putBoolean("requestAccountPage", false);
    }
    if (arguments.containsKey("requestPresentation")) {
      boolean requestPresentation = (boolean) arguments.get("requestPresentation");
      __outBundle.putBoolean("requestPresentation", requestPresentation);
    } else {
      __outBundle.putBoolean("requestPresentation", false);
    }
    return __outBundle;
  }

  @Override
  public final int getActionId() {
    return R.id.action_global_onBoardingFragment;
  }

  public final boolean getRequestAccountPage() {
    return Boolean.TRUE.equals(arguments.get("requestAccountPage"));
  }

  public final boolean getRequestPresentation() {
    return Boolean.TRUE.equals(arguments.get("requestPresentation"));
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    OnBoardingNavAction that = (OnBoardingNavAction) object;
    // A flag set explicitly to false is not equal to an absent flag, even though both give the
    // same Bundle.
    if (arguments.containsKey("requestAccountPage") != that.arguments.containsKey("requestAccountPage")) {
      return false;
    }
    if (getRequestAccountPage() != that.getRequestAccountPage()) {
      return false;
    }
    if (arguments.containsKey("requestPresentation") != that.arguments.containsKey("requestPresentation")) {
      return false;
    }
    return getRequestPresentation() == that.getRequestPresentation();
  }

  @Override
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (getRequestAccountPage() ? 1 : 0);
    result = 31 * result + (getRequestPresentation() ? 1 : 0);
    // Example with both flags false: 31 * 1 + 0 = 31, then 31 * 31 + 0 = 961, then 29791 plus the
    // action id.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ActionGlobalOnBoardingFragment(actionId=" + getActionId() + "){"
        + "requestAccountPage=" + getRequestAccountPage()
        + ", requestPresentation=" + getRequestPresentation()
        + "}";
  }
}
