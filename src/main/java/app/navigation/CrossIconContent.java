/*
 * Composable body that draws the ico_cross drawable through g5_2.a with no content description and
 * fixed layout arguments. It returns Unit however it ends.
 */
package app.navigation;

import androidx.compose.material3.g5_2;

import be.evletor.mivb.mobile.R;

import functions.SuspendFunction2;

import lang.Unit;

import res.PainterResources;

import runtime.ComposeDefaults;
import runtime.ComposeStaticLocal;
import runtime.Composer;

public final class CrossIconContent implements SuspendFunction2 {
    public static final CrossIconContent INSTANCE = new CrossIconContent();

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the second argument equal 2 and the composer's A() check
        // passes, nothing is drawn on this call, and U() is called instead.
        if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.a_2) composer).A()) {
            ((androidx.compose.runtime.a_2) composer).U();
        } else {
            ComposeStaticLocal composeStaticLocal = ComposeDefaults.staticLocal;
            // The painter is loaded from the ico_cross resource through the current composer. The
            // remaining arguments are fixed values passed as they stand.
            g5_2.a(PainterResources.painterResource(R.drawable.ico_cross, 0, composer), null, null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
