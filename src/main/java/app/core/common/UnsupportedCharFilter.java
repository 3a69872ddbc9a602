/*
 * Input filter that rejects inserted text containing any OTHER_SYMBOL or SURROGATE character;
 * surrogates cover everything outside the Basic Multilingual Plane, such as most emoji.
 */
package app.core.common;

import android.text.InputFilter;
import android.text.Spanned;

public class UnsupportedCharFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dStart, int dEnd) {
        for (int i=start; i<end; i++) {
            final int type = Character.getType(charSequence.charAt(i));
            if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE) {
                // Returning an empty string drops the whole insertion, not just the offending
                // character; returning null accepts the source unchanged.
                return "";
            }
        }
        return null;
    }
}
