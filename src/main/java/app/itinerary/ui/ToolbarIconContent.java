/*
 * A single Function2 class that serves two toolbar icon contents, chosen by kind. Kind 0 uses the
 * ico_options drawable with the general_options label and tint h3.x_2.f. Any other kind uses
 * ico_cross with the common_btn_close label and tint h3.x_2.c. Both branches share the same steps:
 * an early return that depends on the change bits and A(), then the Painter from c4.b_2.a, the
 * label from i2_2.b and the tint, all passed to g5_2.a.
 */
package app.itinerary.ui;

import androidx.compose.material3.g5_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import be.evletor.mivb.mobile.R;

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarIconContent implements Function2 {
    public static final ToolbarIconContent optionsContent = new ToolbarIconContent(0);
    public static final ToolbarIconContent closeContent = new ToolbarIconContent(1);
    /**
     * Only 0 selects the options branch; 1 and every other value take the default branch.
     */
    public final int kind;

    public ToolbarIconContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) $composer;
                // The early return needs the low two change bits to equal 2 and A() to return
                // true. Otherwise the icon is drawn; for example, changed 3 always draws.
                if ((((Number) $changed).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return Unit.INSTANCE;
                    }
                }
                p2.n1_2 composeStaticLocal = p2.r_2.a;
                Painter painter = c4.b_2.a(R.drawable.ico_options, 0, composer);
                long tint = h3.x_2.f;
                g5_2.a(painter, i2_2.b(R.string.general_options, composer), null, tint, composer, 3072, 4);
                return Unit.INSTANCE;
            }
            // Handles kind 1 and any other value except 0.
            default: {
                Composer composer = (Composer) $composer;
                if ((((Number) $changed).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return Unit.INSTANCE;
                    }
                }
                p2.n1_2 composeStaticLocal = p2.r_2.a;
                Painter painter = c4.b_2.a(R.drawable.ico_cross, 0, composer);
                long tint = h3.x_2.c;
                g5_2.a(painter, i2_2.b(R.string.common_btn_close, composer), null, tint, composer, 3072, 4);
                return Unit.INSTANCE;
            }
        }
    }
}
