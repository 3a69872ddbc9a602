/*
 * Draws a bordered corner as composable content. invoke takes the Composer from its first argument
 * and passes it to gf_2.a together with the stored corner, modifier, border color, offset, length
 * and stroke width, plus flags from ComposeUpdater.updateFlags(7).
 */
package shapes;

import app.ui.dispatch2.ComposeModifier;

import base.Unit;

import be.evletor.mivb.mobile.core.ui.shapes.Corner;

import com.google.android.gms.internal.mlkit_vision_barcode.gf_2;

import composition.ComposeUpdater;
import composition.Composer;

import functions.SuspendFunction2;

public final class CornerBorderDrawer implements SuspendFunction2 {
    public final Corner corner;
    public final ComposeModifier modifier;
    /**
     * A color packed into a long, forwarded to gf_2.a unchanged.
     */
    public final long borderColor;
    public final float offset;
    public final float length;
    public final float strokeWidth;

    public CornerBorderDrawer(Corner corner, ComposeModifier modifier, long borderColor, float offset, float length,
            float strokeWidth, int i) {
        this.corner = corner;
        this.modifier = modifier;
        this.borderColor = borderColor;
        this.offset = offset;
        this.length = length;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The flags come from the same constant on every invoke, so each call passes identical
        // flags.
        int flags = ComposeUpdater.updateFlags(7);
        gf_2.a(corner, modifier, borderColor, offset, length, strokeWidth, composer, flags);
        return Unit.INSTANCE;
    }
}
