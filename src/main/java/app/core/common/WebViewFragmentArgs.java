/*
 * Holds the arguments of a navigation destination that shows a web page, read from a Bundle into a
 * string-keyed map. fromBundle requires a non-null url and fills the three other keys with
 * defaults when they are absent. Objects built this way hold all four keys, which the boolean
 * getters rely on when unboxing. equals, hashCode and toString are built over the same four
 * values.
 */
package app.core.common;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class WebViewFragmentArgs implements NavArgs {
    /**
     * Shared store for the arguments, read by every getter and by equals and hashCode.
     */
    public final HashMap values = new HashMap();

    public static WebViewFragmentArgs fromBundle(Bundle bundle) {
        WebViewFragmentArgs webViewFragmentArgs = new WebViewFragmentArgs();
        // Sets the class loader the Bundle uses when it unpacks its contents.
        bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
        // url is checked first. A missing key and a null value each throw, with different
        // messages, before any other key is read.
        if (bundle.containsKey("url")) {
            String url = bundle.getString("url");
            if (url != null) {
                webViewFragmentArgs.values.put("url", url);
                // Defaults for absent keys are disableHeaderAndFooter true, title null and the
                // fourth flag false. For example, a bundle holding only url gives url, true, null,
                // false.
                if (bundle.containsKey("disableHeaderAndFooter")) {
                    webViewFragmentArgs.values.put("disableHeaderAndFooter", Boolean.valueOf(bundle.getBoolean("disableHeaderAndFooter")));
                } else {
                    webViewFragmentArgs.values.put("disableHeaderAndFooter", Boolean.valueOf(true));
                }
                if (bundle.containsKey("title")) {
                    webViewFragmentArgs.values.put("title", bundle.getString("title"));
                } else {
                    // title is stored even when null, so containsKey still reports it; equals
                    // compares that presence.
                    webViewFragmentArgs.values.put("title", null);
                }
                if (bundle.containsKey("checkIngenicoUrl")) {
                    webViewFragmentArgs.values.put("checkIngenicoUrl", Boolean.valueOf(bundle.getBoolean("checkIngenicoUrl")));
                } else {
                    webViewFragmentArgs.values.put("checkIngenicoUrl", Boolean.valueOf(false));
                }
                return webViewFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }

    public final boolean getCheckIngenicoUrl() {
        return ((Boolean) this.values.get("checkIngenicoUrl")).booleanValue();
    }

    public final boolean getDisableHeaderAndFooter() {
        return ((Boolean) this.values.get("disableHeaderAndFooter")).booleanValue();
    }

    public final String getTitle() {
        return (String) this.values.get("title");
    }

    public final String getUrl() {
        return (String) this.values.get("url");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean equal = false;
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WebViewFragmentArgs webViewFragmentArgs = (WebViewFragmentArgs) obj;
        // For each key, both its presence and its value must agree. url and title compare with
        // equals, and null matches only null.
        if (this.values.containsKey("url") != webViewFragmentArgs.values.containsKey("url")) {
            return false;
        }
        if (getUrl() == null ? webViewFragmentArgs.getUrl() != null : !getUrl().equals(webViewFragmentArgs.getUrl())) {
            return false;
        }
        if (this.values.containsKey("disableHeaderAndFooter") != webViewFragmentArgs.values.containsKey("disableHeaderAndFooter")) {
            return false;
        }
        if (getDisableHeaderAndFooter() != webViewFragmentArgs.getDisableHeaderAndFooter()) {
            return false;
        }
        if (this.values.containsKey("title") != webViewFragmentArgs.values.containsKey("title")) {
            return false;
        }
        if (getTitle() == null ? webViewFragmentArgs.getTitle() != null : !getTitle().equals(webViewFragmentArgs.getTitle())) {
            return false;
        }
        if (this.values.containsKey("checkIngenicoUrl") == webViewFragmentArgs.values.containsKey("checkIngenicoUrl") && getCheckIngenicoUrl() == webViewFragmentArgs.getCheckIngenicoUrl()) {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int checkIngenicoUrlHash = 0;
        // Folds url, disableHeaderAndFooter, title and the fourth flag with multiplier 31,
        // counting booleans as 1 or 0. For example, null url, true, null title and false give
        // (31*31+1)*31 = 29822, then 29822*31 = 924482.
        int hashCode = (((((getUrl() != null ? getUrl().hashCode() : 0) + 31) * 31) + (getDisableHeaderAndFooter() ? 1 : 0)) * 31) + (getTitle() != null ? getTitle().hashCode() : 0);
        if (getCheckIngenicoUrl()) {
            checkIngenicoUrlHash = 1;
        }
        return (hashCode * 31) + checkIngenicoUrlHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("WebViewFragmentArgs{url=");
        stringBuilder.append(getUrl());
        stringBuilder.append(", disableHeaderAndFooter=");
        stringBuilder.append(getDisableHeaderAndFooter());
        stringBuilder.append(", title=");
        stringBuilder.append(getTitle());
        stringBuilder.append(", checkIngenicoUrl=");
        stringBuilder.append(getCheckIngenicoUrl());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
