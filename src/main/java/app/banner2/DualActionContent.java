/*
 * Passes a stored int, p2.x_2.m(7) and the composer to ge.a when mode is 0, or to le_2.a for any
 * other mode, and returns pv.j_2.a.
 */
package app.banner2;

import com.google.android.gms.internal.mlkit_vision_barcode.ge;
import com.google.android.gms.internal.mlkit_vision_barcode.le_2;

public final class DualActionContent implements dw.e_2 {
    public final int value;
    public final int mode;

    public DualActionContent(int value, int unused, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int i = this.mode;
        p2.n_2 composer = (p2.n_2) o1;
        ((Integer) o2).getClass();
        // The flags are computed once, before the switch, because both branches use the same
        // value.
        int composerFlags = p2.x_2.m(7);
        switch (i) {
            case 0: {
                ge.a(value, composerFlags, composer);
                break;
            }
            default: {
                le_2.a(value, composerFlags, composer);
                break;
            }
        }

        return pv.j_2.a;
    }
}
