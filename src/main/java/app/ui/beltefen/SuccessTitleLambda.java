/*
 * Single composable body that passes the Mod_AddBELTEFENSuccess_Title string, Colors.colorD,
 * FontSource.family and the displayMd style to ja_2.b. ComposableSingletons wraps it as
 * titleLambda.
 */
package app.ui.beltefen;

import app.core.Unit;
import app.font.FontSource;
import app.functions.SuspendFunction2;
import app.runtime.ComposeDefaults;
import app.runtime.ComposeStaticLocal;
import app.runtime.Composer;
import app.text.FrameLayoutBindingBase;
import app.theme.Colors;
import app.theme.Typography;

import androidx.compose.material3.ja_2;

import be.evletor.mivb.mobile.R;

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;

/**
 * Composable body for the success title. It uses the same skip rule as AddBeltefenSuccessLambda,
 * written as a single condition.
 */
public final class SuccessTitleLambda implements SuspendFunction2 {

    /**
     * The class holds no state, so one shared instance serves every use.
     */
    public static final SuccessTitleLambda INSTANCE = new SuccessTitleLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Runs the text call unless changed & 3 equals 2 and A() returns true. Short-circuiting
        // means A() is called only when the bits equal 2, so changed 2 with A() false still runs
        // the text call, while changed 1 never reaches A().
        if ((((Number) changedObject).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer).A()) {
            ComposeStaticLocal composeStaticLocal = ComposeDefaults.INSTANCE;
            String title = i2_2.b(R.string.Mod_AddBELTEFENSuccess_Title, composer);
            Typography typography = new Typography(null, null, null, null, null, null, 63, null);
            FontSource.INSTANCE.getClass();
            FontSource fontContentBlock = FontSource.family;
            long textColor = Colors.colorD;
            FrameLayoutBindingBase.INSTANCE.getClass();
            ja_2.b(title, null, textColor, 0L, fontContentBlock, 0L, null, new FrameLayoutBindingBase(FrameLayoutBindingBase.defaultValue), 0L, 0, false, 0, 0, typography.displayMd, composer, 1573248, 0, 129978);
        } else {
            ((androidx.compose.runtime.a_2) composer).U();
        }
        // Both branches end here, returning Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
