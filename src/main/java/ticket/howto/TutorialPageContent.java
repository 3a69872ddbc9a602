package ticket.howto;

import alignment.Alignment;
import alignment.AlignmentsHolder;

import androidx.compose.runtime.ComposerImpl;

import app.ui.content.ComposeContentLambda;

import app.ui.dispatch2.ModifierCompanion;

import base.Unit;

import be.evletor.mivb.mobile.galvinor.models.brupasstutorial.GalvinorTuto;
import be.evletor.mivb.mobile.galvinor.models.brupasstutorial.GalvinorTutoKt;
import be.evletor.mivb.mobile.galvinor.ui.brupasstutorial.ExpendableCellPosition;

import collections.IndexOverflow;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;

import composition.ComposeDefaults;
import composition.ComposeStaticLocal;
import composition.Composer;

import functions.ComposeFunction4;

import java.util.List;

import lambdas.ComposableLambdas;

/**
 * Renders one tutorial entry of a lazy list. invoke receives the item scope, the item index, the
 * Composer and change flags, and builds its own flags from them. It then either emits an
 * expandable cell for tutorials.get(index) or calls U on the composer. The cell gets padding
 * through a_2.o, the title that i2_2.b resolves from the tutorial's title resource, a position
 * derived from the index, and a remembered content lambda that wraps the tutorial.
 */
public final class TutorialPageContent implements ComposeFunction4 {
    public final List tutorials;

    public TutorialPageContent(List list) {
        tutorials = list;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) o;
        int intValue = ((Number) o1).intValue();
        Composer composer = (Composer) o2;
        int changed = ((Number) o3).intValue();
        int i;
        // When the incoming flags carry no bits for the scope, the composer's f result adds 4 or
        // 2; the index gets 32 or 16 the same way from d.
        if ((changed & 6) == 0) {
            i = (((ComposerImpl) composer).f(itemScope) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((changed & 0x30) == 0) {
            i |= ((ComposerImpl) composer).d(intValue) ? 32 : 16;
        }
        boolean z = (i & 0x93) != 146;
        int i1 = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The cell is built only when R returns true; otherwise U is called and nothing else is
        // emitted.
        if (composerImpl.R(i1, z)) {
            ComposeStaticLocal composeStaticLocal = ComposeDefaults.local;
            // tutorials.get throws IndexOutOfBoundsException past the end, and the LAST check
            // compares against getTutorialItems(), so both lists need the same length for the
            // final cell to get LAST.
            GalvinorTuto galvinorTuto = (GalvinorTuto) tutorials.get(intValue);
            // With four items, index 0 gets FIRST, 3 gets LAST, and 1 and 2 get OTHER; a single
            // item gets FIRST because index 0 is tested first.
            composerImpl.a0(-85269461);
            // The first and last tutorial items get their own cell shape
            ExpendableCellPosition position = intValue == 0 ? ExpendableCellPosition.FIRST
                    : intValue == IndexOverflow.lastIndex(GalvinorTutoKt.getTutorialItems()) ? ExpendableCellPosition.LAST
                    : ExpendableCellPosition.OTHER;
            Alignment alignment = AlignmentsHolder.defaultAlignment;
            df_2.a(androidx.compose.foundation.layout.a_2.o(ModifierCompanion.INSTANCE, 24, 0.0F, 2),
                    i2_2.b(galvinorTuto.getTitleRes(), composerImpl),
                    position,
                    ComposableLambdas.rememberLambda(-1619532760, new ComposeContentLambda(galvinorTuto, 7), composerImpl),
                    composerImpl, 3078);
            // q(false) closes the path opened by the a0 call before the cell, on the same branch.
            composerImpl.q(false);
        } else {
            composerImpl.U();
        }
        return Unit.INSTANCE;
    }
}
