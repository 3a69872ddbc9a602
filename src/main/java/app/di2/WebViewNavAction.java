/*
 * Navigation action to the web view screen that requires a url and takes optional
 * disableHeaderAndFooter, title and checkIngenicoUrl values through the public arguments map.
 * Their defaults are true, null and false, and the getters apply the same defaults as
 * getArguments, so both views agree. The constructor rejects a null url, so the url key is present
 * unless it is removed from the map.
 */
package app.di2;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class WebViewNavAction implements NavDirections {
  /**
   * Flags must be stored as Boolean and title as String, to match the casts in getArguments and
   * the getters; a null flag value throws NullPointerException when unboxed.
   */
  public final HashMap arguments = new HashMap();

  public WebViewNavAction(String url) {
    if (url == null) {
      throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
    }
    arguments.put("url", url);
  }

  @Override
  public final Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // Unlike the other keys, url has no default: if it was removed from the map the Bundle gets no
    // url entry at all.
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __outBundle.putString("url", url);
    }
    if (arguments.containsKey("disableHeaderAndFooter")) {
      boolean disableHeaderAndFooter = (boolean) arguments.get("disableHeaderAndFooter");
      __outBundle.putBoolean("disableHeaderAndFooter", disableHeaderAndFooter);
    } else {
      // The only default that is true; a caller must put false to turn this flag off.
      __outBundle.putBoolean("disableHeaderAndFooter", true);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __outBundle.putString("title", title);
    } else {
      __outBundle.putString("title", null);
    }
    if (arguments.containsKey("checkIngenicoUrl")) {
      boolean checkIngenicoUrl = (boolean) arguments.get("checkIngenicoUrl");
      __outBundle.putBoolean("checkIngenicoUrl", checkIngenicoUrl);
    } else {
      __outBundle.putBoolean("checkIngenicoUrl", false);
    }
    return __outBundle;
  }

  @Override
  public final int getActionId() {
    return R.id.action_global_webViewFragment;
  }

  public final String getUrl() {
    return (String) arguments.get("url");
  }

  public final boolean getDisableHeaderAndFooter() {
    // The containsKey check keeps a missing key from unboxing null and returns the true default
    // instead.
    return arguments.containsKey("disableHeaderAndFooter") ? (boolean) arguments.get("disableHeaderAndFooter") : true;
  }

  public final String getTitle() {
    return (String) arguments.get("title");
  }

  public final boolean getCheckIngenicoUrl() {
    return arguments.containsKey("checkIngenicoUrl") ? (boolean) arguments.get("checkIngenicoUrl") : false;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    WebViewNavAction that = (WebViewNavAction) object;
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    if (arguments.containsKey("disableHeaderAndFooter") != that.arguments.containsKey("disableHeaderAndFooter")) {
      return false;
    }
    // Key presence is checked before each value, so an explicit true for disableHeaderAndFooter
    // differs from no key, though both read as true.
    if (getDisableHeaderAndFooter() != that.getDisableHeaderAndFooter()) {
      return false;
    }
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("checkIngenicoUrl") != that.arguments.containsKey("checkIngenicoUrl")) {
      return false;
    }
    return getCheckIngenicoUrl() == that.getCheckIngenicoUrl();
  }

  @Override
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + (getDisableHeaderAndFooter() ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getCheckIngenicoUrl() ? 1 : 0);
    // Each step is result = 31 * result + value; with all defaults the flag adds 1, title 0 and
    // checkIngenicoUrl 0 after the url hash, and the action id comes last.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ActionGlobalWebViewFragment(actionId=" + getActionId() + "){"
        + "url=" + getUrl()
        + ", disableHeaderAndFooter=" + getDisableHeaderAndFooter()
        + ", title=" + getTitle()
        + ", checkIngenicoUrl=" + getCheckIngenicoUrl()
        + "}";
  }
}
