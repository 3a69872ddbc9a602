/*
 * Composable body for the password step's top bar: it resolves the step title string, remembers a
 * callback built from the view model, and passes both with the top bar state to z1_2.a. When the
 * changed flags mark no change and the composer can skip, the whole body is skipped instead.
 */
package signup.ui;

import androidx.compose.material3.g3_2;
import androidx.compose.material3.t4_2;
import androidx.compose.runtime.ComposerImpl;

import be.evletor.mivb.mobile.R;

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode.z1_2;

import common.Unit;

import functions.ActionCallback;
import functions.CardActions;
import functions.SuspendFunction2;

import runtime.ComposeDefaults;
import runtime.ComposeStaticLocal;
import runtime.Composer;
import runtime.EmptyMarker;

public final class SignupPasswordStep implements SuspendFunction2 {
    public final t4_2 $topBarState;
    public final CardActions $viewModel;

    public SignupPasswordStep(CardActions $viewModel, t4_2 $topBarState) {
        this.$viewModel = $viewModel;
        this.$topBarState = $topBarState;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object $composer, Object all) {
        Composer $composer2 = (Composer) $composer;
        ComposerImpl composerImpl;
        // Only the low two bits matter: a value of 2 allows skipping when getSkipping() is true,
        // while 0, 1 or 3 always compose the body.
        if ((((Number) all).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) $composer2).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposeStaticLocal local = ComposeDefaults.staticLocal;
            // The title is resolved on every composition, even when the callback is reused.
            String stringResource = i2_2.b(R.string.Cre_Email_StepPassword_Title, $composer2);
            ComposerImpl composerImpl2 = (ComposerImpl) $composer2;
            composerImpl2.a0(136115929);
            CardActions cardActions = this.$viewModel;
            boolean changed = composerImpl2.changed(cardActions);
            Object rememberedValue = composerImpl2.M();
            // Reuse the remembered back callback unless the view model changed.
            if (changed || rememberedValue == EmptyMarker.EMPTY) {
                rememberedValue = new g3_2(cardActions, 20);
                composerImpl2.l0(rememberedValue);
            }
            ActionCallback onBack = (ActionCallback) rememberedValue;
            composerImpl2.q(false);
            z1_2.a(stringResource, onBack, null, this.$topBarState, composerImpl2, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
