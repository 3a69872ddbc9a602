/*
 * Captures a modifier, two long color values and a content wrapper for one ie_2.a call, and
 * replays them with the composer on each invoke.
 */
package app.banner2;

import com.google.android.gms.internal.mlkit_vision_barcode.ie_2;

public final class SurfaceContent implements dw.e_2 {

    public final b3.p_2 modifier;
    public final long color;
    public final long backgroundColor;
    public final androidx.compose.runtime.internal.a_2 content;

    public SurfaceContent(
            b3.p_2 modifier,
            long color,
            long backgroundColor,
            androidx.compose.runtime.internal.a_2 content,
            int unused
    ) {
        this.modifier = modifier;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.content = content;
    }


    @Override
    public final Object invoke(Object o1, Object o2) {
        p2.n_2 composer = (p2.n_2) o1;
        ((Integer) o2).getClass();
        // 3 << 10 | 1 evaluates as 3072 | 1, which is 3073, before going through p2.x_2.m. The
        // value is constant and ignores the Integer argument.
        int i = p2.x_2.m(3 << 10 | 1);

        ie_2.a(
                this.modifier,
                this.color,
                this.backgroundColor,
                this.content,
                composer,
                i
        );

        return pv.j_2.a;
    }
}
