/*
 * Captures the slider state, modifier, colors, width and height for one ke_2.a call. On each
 * invoke it replays them with the composer, then returns pv.j_2.a.
 */
package app.banner2;

import androidx.compose.material3.x1_2;
import androidx.compose.material3.x3_2;

import com.google.android.gms.internal.mlkit_vision_barcode.ke_2;

public final class SliderContent implements dw.e_2 {

    public final x3_2 sliderState;
    public final b3.p_2 modifier;
    public final x1_2 colors;
    /**
     * width and height are plain floats handed to ke_2.a unchanged; no unit conversion happens
     * here.
     */
    public final float width;
    public final float height;

    public SliderContent(
            x3_2 sliderState,
            b3.p_2 modifier,
            x1_2 colors,
            float width,
            float height,
            int unused
    ) {
        this.sliderState = sliderState;
        this.modifier = modifier;
        this.colors = colors;
        this.width = width;
        this.height = height;
    }


    @Override
    public final Object invoke(Object o1, Object o2) {
        p2.n_2 composer2 = (p2.n_2) o1;
        ((Integer) o2).getClass();
        // The flags value is fixed at p2.x_2.m(1) and does not depend on the Integer passed to
        // invoke.
        int i = p2.x_2.m(1);

        ke_2.a(
                this.sliderState,
                this.modifier,
                this.colors,
                this.width,
                this.height,
                composer2,
                i
        );

        return pv.j_2.a;
    }
}
