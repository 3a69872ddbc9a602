/*
 * Draws a small minus, add or cross icon, chosen by index, through g5_2.a. The painter comes from
 * a drawable resource and the modifier is sized by m_2.k. Three shared instances, with indices 0,
 * 1 and 2, are built in the static initializer, and ComposableSingletons and PreviewComposables
 * wrap them. Each invoke takes a composer and a Number and returns pv.j_2.a.
 */
package app.banner2;

import androidx.compose.material3.g5_2;
import androidx.compose.ui.graphics.painter.Painter;

import be.evletor.mivb.mobile.R;

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;

import p2.n1_2;

public final class IconButtonContent implements dw.e_2 {
    public static final IconButtonContent addContent;
    public static final IconButtonContent crossContent;
    public static final IconButtonContent minusContent;
    /**
     * index 0 selects the minus branch and 1 the add branch; any other value falls to the default
     * cross branch.
     */
    public final int index;


    public IconButtonContent(int index) {
        this.index = index;
    }


    @Override
    public final Object invoke(Object o1, Object o2) {
        int i = this.index;
        pv.j_2 unit = pv.j_2.a;
        b3.m_2 modifierCompanion = b3.m_2.a;
        switch (i) {
            case 0: {
                p2.n_2 composer = (p2.n_2) o1;
                int i2 = ((Number) o2).intValue();
                // Drawing is replaced by a call to U() only when the low two bits of the Number
                // equal 2 and A() returns true. For example, 6 & 3 is 2, so with A() true nothing
                // is drawn, while 7 & 3 is 3 and always draws.
                if ((i2 & 3) != 2 || !((androidx.compose.runtime.a_2) composer).A()) {
                    n1_2 staticLocal = p2.r_2.a;
                    Painter painterResource = c4.b_2.a(
                            R.drawable.ico_less_minus,
                            0,
                            composer
                    );

                    // The label text is loaded through i2_2.b with the composer and passed to
                    // g5_2.a right after the painter.
                    String stringResource = i2_2.b(
                            R.string.ALT_Substract,
                            composer
                    );
                    r4.g_2 alignment = r4.h_2.b;
                    // The minus and add branches both use size 20 and int arguments 384 and 8;
                    // only their drawable and string resources differ.
                    g5_2.a(
                            painterResource,
                            stringResource,
                            androidx.compose.foundation.layout.m_2.k(modifierCompanion, 20),
                            0L,
                            composer,
                            384,
                            8
                    );
                } else {
                    ((androidx.compose.runtime.a_2) composer).U();
                }
                return unit;
            }

            case 1: {
                p2.n_2 composer = (p2.n_2) o1;
                int i2 = ((Number) o2).intValue();
                // Same skip test as the minus branch.
                if ((i2 & 3) != 2 || !((androidx.compose.runtime.a_2) composer).A()) {
                    n1_2 staticLocal = p2.r_2.a;
                    Painter painterResource = c4.b_2.a(
                            R.drawable.ico_add_plus,
                            0,
                            composer
                    );

                    String stringResource = i2_2.b(
                            R.string.ALT_Add,
                            composer
                    );

                    r4.g_2 alignment = r4.h_2.b;
                    g5_2.a(
                            painterResource,
                            stringResource,
                            androidx.compose.foundation.layout.m_2.k(modifierCompanion, 20),
                            0L,
                            composer,
                            384,
                            8
                    );
                } else {
                    ((androidx.compose.runtime.a_2) composer).U();
                }


                return unit;
            }

            default: {
                p2.n_2 composer = (p2.n_2) o1;
                int i2 = ((Number) o2).intValue();
                if ((i2 & 3) != 2 || !((androidx.compose.runtime.a_2) composer).A()) {
                    n1_2 staticLocal = p2.r_2.a;
                    Painter painterResource = c4.b_2.a(
                            R.drawable.ico_cross,
                            0,
                            composer
                    );

                    r4.g_2 alignment = r4.h_2.b;
                    // The cross passes null where the other icons pass a label, uses size 16
                    // instead of 20, and passes a different first int argument.
                    g5_2.a(
                            painterResource,
                            null,
                            androidx.compose.foundation.layout.m_2.k(modifierCompanion, 16),
                            0L,
                            composer,
                            0b110110000,
                            8
                    );
                } else {
                    ((androidx.compose.runtime.a_2) composer).U();
                }

                return unit;
            }
        }
    }

    static {
        // The three instances are created once here. Their indices must stay 0, 1 and 2 so each
        // one maps to its own switch branch.
        minusContent = new IconButtonContent(0);
        addContent = new IconButtonContent(1);
        crossContent = new IconButtonContent(2);
    }
}
