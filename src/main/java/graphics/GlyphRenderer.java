/*
 * Contract for drawing text, either from a value callback and bounds or from shape lists with an
 * alpha.
 */
package graphics;

import callback.ValueCallback;

import java.util.ArrayList;

public interface GlyphRenderer {
    void renderText(ValueCallback characterGlyphs, Object boxBounds);

    void renderGlyphs(ElementPath matrix, int alpha, ArrayList shapes, ElementPath fontCharacter);
}
