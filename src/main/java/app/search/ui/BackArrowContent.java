/*
 * Draws the back arrow. It passes the left chevron painter resource, the back-arrow accessibility
 * string, a modifier derived with the value 12 and a theme tint color to one icon-drawing call. It
 * is a stateless singleton, which is why a single static composable lambda can wrap it.
 */
package app.search.ui;

import androidx.compose.material3.g5_2;
import androidx.compose.ui.graphics.painter.Painter;

import be.evletor.mivb.mobile.R;

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;

import runtime.ComposeStaticLocal;

public final class BackArrowContent implements functions.SuspendFunction2 {
    public static final BackArrowContent INSTANCE = new BackArrowContent();

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        runtime.Composer composerImpl = (runtime.Composer) composer;
        androidx.compose.runtime.a_2 composerState;
        // The icon is drawn unless the low two bits of the changed flags equal 2 and the composer
        // state's A() returns true; in that case only U() is called.
        if ((((Number) changedFlags).intValue() & 3) == 2
                && (composerState = (androidx.compose.runtime.a_2) composerImpl).A()) {
            composerState.U();
        } else {
            ComposeStaticLocal staticLocal = runtime.ComposeLocals.DEFAULT_LOCAL;
            values.StaticValue staticValue = values.StaticValues.DEFAULT;
            app.ui.dispatch2.ComposeModifier padded = androidx.compose.foundation.layout.m_2.k(app.ui.dispatch2.ModifierCompanion.INSTANCE, 12);
            Painter painter = resources.PainterResources.painterResource(R.drawable.ico_chevron_left, 0, composerImpl);
            long tint = app.theme.Colors.colorAg;
            g5_2.a(painter, i2_2.b(R.string.accessibility_back_arrow, composerImpl), padded, tint, composerImpl, 3456, 0);
        }
        return lang.Unit.INSTANCE;
    }
}
