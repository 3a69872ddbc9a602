/*
 * Draws the captured label as text through ja_2.b, once the changed-word check lets the body run.
 * The text is styled with the displaySm style of a freshly built AppTypography and the j4.f0_2.h
 * value.
 */
package app.ui.content;

import androidx.compose.material3.ja_2;
import androidx.compose.runtime.ComposerImpl;

import app.theme.AppTypography;

import p2.n1_2;

public final class LabelTextLambda implements dw.e_2 {
    public final String label;

    public LabelTextLambda(String label) {
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p2.n_2 composer = (p2.n_2) composerArg;
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).A()) {
            n1_2 composeStaticLocal = p2.r_2.a;
            // A new AppTypography is built on every run, from 63 and all-null arguments, and only
            // its displaySm field is read.
            AppTypography typography = new AppTypography(null, null, null, null, null, null, 63, null);
            j4.f0_2.b.getClass();
            j4.f0_2 holder = j4.f0_2.h;
            String label = this.label;
            ja_2.b(label, null, 0L, 0L, holder, 0L, null, null, 0L, 0, false, 0, 0, typography.displaySm, composer, 1572864, 0, 131006);
        } else {
            ((ComposerImpl) composer).U();
        }
        return pv.j_2.a;
    }
}
