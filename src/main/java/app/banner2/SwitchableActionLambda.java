/*
 * Calls me_2.a when index is 0, or me_2.b for any other index. Either way it passes the flag,
 * modifier, nested content and composer with p2.x_2.m(385), and returns pv.j_2.a.
 */
package app.banner2;

import com.google.android.gms.internal.mlkit_vision_barcode.me_2;

public final class SwitchableActionLambda implements dw.e_2 {
    public final int index;

    public final b3.p_2 modifier;
    /**
     * content is itself a two-argument dw.e_2; it is handed on to me_2, not invoked here.
     */
    public final dw.e_2 content;
    public final boolean flag;

    public SwitchableActionLambda(boolean flag, b3.p_2 modifier, dw.e_2 content, int unused, int index) {
        this.index = index;
        this.flag = flag;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int i = this.index;
        p2.n_2 composer = (p2.n_2) o1;
        ((Integer) o2).getClass();
        switch (i) {
            case 0: {
                int i2 = p2.x_2.m(385);
                me_2.a(this.flag, this.modifier, this.content, composer, i2);
                return pv.j_2.a;
            }

            default: {
                int i3 = p2.x_2.m(385);
                me_2.b(this.flag, this.modifier, this.content, composer, i3);
                return pv.j_2.a;
            }
        }
    }
}
