/*
 * A Function2 that draws its fixed text through ja_2.b when invoked with a composer and change
 * bits. The text is passed with a set font weight, a text alignment and the textMd style of a
 * default Typography.
 */
package app.itinerary.ui;

import androidx.compose.material3.ja_2;
import androidx.compose.runtime.Composer;

import app.theme.Typography;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final String text;

    public LabelContent(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer comp = (Composer) $composer;
        int changed = ((Number) $changed).intValue();
        // The text is drawn unless the low two change bits equal 2 and A() returns true. For
        // example, changed 2 with A() false still draws.
        if ((changed & 3) != 2 || !((androidx.compose.runtime.a_2) comp).A()) {
            p2.n1_2 composeStaticLocal = p2.r_2.a;
            // Each invocation builds a new Typography with all six leading arguments null.
            Typography typography = new Typography(null, null, null, null, null, null, 63, null);
            j4.f0_2 fontWeight = j4.f0_2.f;
            p4.w_2 textAlign = new p4.w_2(p4.w_2.e);
            ja_2.b(this.text, null, 0L, 0L, fontWeight, 0L, null, textAlign, 0L, 0, true, 0, 0, typography.textMd, comp, 1572864, 3072, 121790);
        } else {
            ((androidx.compose.runtime.a_2) comp).U();
        }
        return Unit.INSTANCE;
    }
}
