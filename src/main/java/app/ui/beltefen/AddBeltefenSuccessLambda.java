/*
 * Supplies two composable bodies in one class, chosen by kind. ICON_LAMBDA (kind 0) passes the
 * ico_check painter to g5_2.a along with a modifier made from Colors.colorAc and the
 * TransactionStatusDaoImpl shape. SUBTITLE_LAMBDA (kind 1) passes the
 * Mod_AddBELTEFENSuccess_Subtitle string, Colors.colorAf and the textLg style to ja_2.b.
 * ComposableSingletons wraps both instances. Each call receives a Composer and a changed int, may
 * return early before making any UI call, and always returns Unit.INSTANCE.
 */
package app.ui.beltefen;

import app.alignment.Alignment;
import app.alignment.AlignmentsHolder;
import app.core.Unit;
import app.functions.SuspendFunction2;
import app.geometry.Shape;
import app.geometry.TransactionStatusDaoImpl;
import app.resources.PainterResources;
import app.runtime.ComposeDefaults;
import app.runtime.ComposeStaticLocal;
import app.runtime.Composer;
import app.text.FrameLayoutBindingBase;
import app.theme.Colors;
import app.theme.Typography;
import app.ui.dispatch2.ComposeModifier;
import app.ui.dispatch2.ModifierCompanion;

import androidx.compose.material3.g5_2;
import androidx.compose.material3.ja_2;
import androidx.compose.ui.graphics.painter.Painter;

import be.evletor.mivb.mobile.R;

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;

public final class AddBeltefenSuccessLambda implements SuspendFunction2 {

    public static final AddBeltefenSuccessLambda ICON_LAMBDA = new AddBeltefenSuccessLambda(0);
    public static final AddBeltefenSuccessLambda SUBTITLE_LAMBDA = new AddBeltefenSuccessLambda(1);

    /**
     * Any kind other than 0 takes the subtitle branch. Only the two shared instances above are
     * created in this code.
     */
    public final int kind;

    public AddBeltefenSuccessLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                // Skip when nothing changed and the composer allows skipping
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal composeStaticLocal = ComposeDefaults.INSTANCE;
                Painter painterResource = PainterResources.painterResource(R.drawable.ico_check, 0, composer);
                Shape shape = TransactionStatusDaoImpl.INSTANCE;
                long backgroundColor = Colors.colorAc;
                ComposeModifier modifier = androidx.compose.foundation.d_2.b(ModifierCompanion.INSTANCE, backgroundColor, shape);
                Alignment alignment = AlignmentsHolder.INSTANCE;
                g5_2.a(painterResource, null, androidx.compose.foundation.layout.a_2.m(modifier, 8), 0L, composer, 48, 8);
                return unit;
            default:
                Composer subtitleComposer = (Composer) composerObject;
                // The subtitle branch repeats the icon branch's early-return check against its own
                // composer, so both bodies act alike for the same changed value.
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 subtitleComposerImpl = (androidx.compose.runtime.a_2) subtitleComposer;
                    if (subtitleComposerImpl.A()) {
                        subtitleComposerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal subtitleStaticLocal = ComposeDefaults.INSTANCE;
                String subtitle = i2_2.b(R.string.Mod_AddBELTEFENSuccess_Subtitle, subtitleComposer);
                // A Typography is built from null arguments on every call, and only its textLg
                // field is read for the text call.
                Typography typography = new Typography(null, null, null, null, null, null, 63, null);
                long textColor = Colors.colorAf;
                // This getClass() call only forces a NullPointerException if
                // FrameLayoutBindingBase.INSTANCE is null. The value actually passed is a new
                // FrameLayoutBindingBase built from defaultValue.
                FrameLayoutBindingBase.INSTANCE.getClass();
                ja_2.b(subtitle, null, textColor, 0L, null, 0L, null, new FrameLayoutBindingBase(FrameLayoutBindingBase.defaultValue), 0L, 0, false, 0, 0, typography.textLg, subtitleComposer, 384, 0, 130042);
                return unit;
        }
    }
}
