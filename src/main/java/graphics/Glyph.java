/*
 * Describes one character's glyph: its shape groups, size, font family and style. It has a hash
 * built from the character, style and family, but not the size.
 */
package graphics;

import anim.shape.ShapeGroup;

import app.util2.HashUtil;

import java.util.List;

public class Glyph {
    public final char character;

    public final String fontFamily;
    public final double size;
    public final String style;
    public final List shapes;

    public Glyph(List<ShapeGroup> list, char c, double d, double d2, String str, String str2) {
        this.shapes = list;
        this.character = c;
        this.size = d2;
        this.fontFamily = str;
        this.style = str2;
    }

    /**
     * Adds the hash of the third argument to HashUtil.combine over the character times 31 and the
     * second argument. hashCode passes style second and family third, and the third argument must
     * not be null.
     */
    public static int computeHash(char c, String str, String str2) {
        return str2.hashCode() + HashUtil.combine(c * 31, 31, str);
    }

    @Override
    public final int hashCode() {
        return computeHash(this.character, this.style, this.fontFamily);
    }
}
