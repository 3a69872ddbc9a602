/*
 * Holds the arguments for one chip call and replays them on each invoke. It passes state, enabled,
 * selected, onClick, the composer and two int flags on to je_2.a, then returns pv.j_2.a.
 */
package app.banner2;

import com.google.android.gms.internal.mlkit_vision_barcode.je_2;

public final class ChipContent implements dw.e_2 {

    public final Operator2 state;
    public final boolean enabled;
    public final boolean selected;
    public final dw.a_2 onClick;
    public final int flags1;
    public final int flags2;

    public ChipContent(
            Operator2 state,
            boolean enabled,
            boolean selected,
            dw.a_2 onClick,
            int flags1,
            int flags2
    ) {
        this.state = state;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        p2.n_2 composer = (p2.n_2) o1;
        ((Integer) o2).getClass();
        // flags1 is OR-ed with 1 before p2.x_2.m, so its low bit is always set (for example 6
        // becomes 7), while flags2 goes through unchanged.
        int i = p2.x_2.m(this.flags1 | 1);

        je_2.a(
                this.state,
                this.enabled,
                this.selected,
                this.onClick,
                composer,
                i,
                this.flags2
        );

        return pv.j_2.a;
    }
}
