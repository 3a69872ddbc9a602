/*
 * Describes a font by family, style and file name. The constructor leaves the mutable typeface
 * slot null and does not store its float argument.
 */
package graphics;

import android.graphics.Typeface;

public class FontSpec {
    public final String family;
    public final String fileName;
    public Typeface typeface;
    public final String style;

    public FontSpec(String str, String str2, String str3, float f) {
        this.family = str;
        this.style = str2;
        this.fileName = str3;
    }
}
