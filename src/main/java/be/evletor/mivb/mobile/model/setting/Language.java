/*
 * Pairs each supported language with a lowercase and an uppercase locale code. Both codes are
 * fixed per constant and exposed read-only; the enum has no other state.
 */
package be.evletor.mivb.mobile.model.setting;

import androidx.annotation.NonNull;

public enum Language {
    DUTCH("nl", "NL"),
    FRENCH("fr", "FR"),
    ;

    @NonNull
    private final String locale;

    @NonNull
    private final String uppercaseLocale;

    Language(@NonNull final String locale, @NonNull final String uppercaseLocale) {
        this.locale = locale;
        this.uppercaseLocale = uppercaseLocale;
    }

    @NonNull
    public String getLocale() {
        return this.locale;
    }

    @NonNull
    public String getUppercaseLocale() {
        return this.uppercaseLocale;
    }

}
