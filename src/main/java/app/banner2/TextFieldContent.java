/*
 * Draws one t1_2.a element on the m_2.a companion modifier, using the stored text, enabled flag
 * and click action. It does this unless the composer takes the skip path, and it returns pv.j_2.a
 * either way.
 */
package app.banner2;

import com.google.android.gms.internal.mlkit_vision_barcode.t1_2;

import p2.n1_2;

public final class TextFieldContent implements dw.e_2 {

    public final String text;
    public final boolean enabled;
    public final dw.a_2 onClick;

    public TextFieldContent(String text, boolean enabled, dw.a_2 onClick) {
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        p2.n_2 composer = (p2.n_2) o1;
        int i = ((Number) o2).intValue();
        // The skip path runs only when the Number's low two bits equal 2 and A() is true. For
        // example, 2 & 3 is 2 and can skip, while 1 & 3 is 1 and always draws.
        if ((i & 3) == 2 && ((androidx.compose.runtime.a_2) composer).A()) {
            ((androidx.compose.runtime.a_2) composer).U();
        } else {
            n1_2 staticLocal = p2.r_2.a;
            androidx.compose.foundation.layout.m_2 companion = androidx.compose.foundation.layout.m_2.a;
            int i2 = 6;

            t1_2.a(
                    companion,
                    this.text,
                    null,
                    null,
                    null,
                    this.enabled,
                    null,
                    false,
                    null,
                    this.onClick,
                    composer,
                    i2,
                    476
            );
        }
        return pv.j_2.a;
    }
}
