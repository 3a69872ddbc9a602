/*
 * Picks one of nine stored composable lambdas by the index i fixed at construction and hands it,
 * with the u8_2 content, to k0_2.m. Each case casts the first argument to n_2 and reads the second
 * as a Number. When the Number's low two bits equal 2 and A() on that object returns true, only
 * U() is called. Otherwise k0_2.m runs with null as its second argument and 390 as its last. Every
 * case returns pv.j_2.a from inside its own block.
 */
package be.evletor.mivb.mobile.setting.presentation;

import androidx.compose.material3.k0_2;
import androidx.compose.material3.u8_2;
import androidx.compose.runtime.a_2;

import app.galvinor.callbacks.DefaultLambdas;
import app.galvinor.callbacks.HistoryIconLambdas;
import app.contract.ui.ComposableLambdas;
import login.ComposableLambdas1;
import login.ComposableLambdas2;
import login.ComposableLambdas3;
import mapfilter.MapFilterLambdas;
import p2.n1_2;
import p2.n_2;
import p2.r_2;
import signup.ui.SignupComposablesHolder;

public final class ScreenContentLambda implements dw.e_2 {

    /**
     * Index to lambda: 0 firstComposable, 1 dialogContent, 2 defaultContent, 3 to 5 the lambda
     * fields of ComposableLambdas1 to 3, 6 MapFilterLambdas.lambda, 7 DATE_PICKER_CONTENT, any
     * other SignupComposablesHolder.lambda.
     */
    public final int i;
    /**
     * Passed as the first argument of k0_2.m in every case.
     */
    public final u8_2 content;

    public ScreenContentLambda(u8_2 content, int source) {
        this.i = source;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.i;
        pv.j_2 unit = pv.j_2.a;
        u8_2 content = this.content;
        // The nine cases differ only in the static field passed as the third argument of k0_2.m.
        switch (i) {
            case 0:
            {
                n_2 composer = (n_2) obj;
                // Example: a second argument of 2 or 6 masks to 2, so A() is asked; 0, 1 or 3 mask
                // to 0, 1 or 3, so k0_2.m is called without asking A().
                if ((((Number) obj2).intValue() & 3) == 2 && ((a_2) composer).A()) {
                    ((a_2) composer).U();
                } else {
                    n1_2 composerMarker = r_2.a;
                    ComposableSingletonsSettingsExtra.INSTANCE.getClass();
                    // k0_2.m gets the content first, null second, the chosen lambda third, the
                    // composer object fourth and 390 last; only the third changes between cases.
                    k0_2.m(content, null, ComposableSingletonsSettingsExtra.firstComposable, composer, 390);
                }
                // Returning inside the block keeps each case from falling through into the next.
                return unit;
            }
            case 1:
            {
                n_2 composer = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((a_2) composer).A()) {
                    ((a_2) composer).U();
                } else {
                    n1_2 composerMarker = r_2.a;
                    HistoryIconLambdas.INSTANCE.getClass();
                    k0_2.m(content, null, HistoryIconLambdas.dialogContent, composer, 390);
                }
                return unit;
            }
            case 2:
            {
                n_2 composer = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((a_2) composer).A()) {
                    ((a_2) composer).U();
                } else {
                    n1_2 composerMarker = r_2.a;
                    DefaultLambdas.INSTANCE.getClass();
                    k0_2.m(content, null, DefaultLambdas.defaultContent, composer, 390);
                }
                return unit;
            }
            case 3:
            {
                n_2 composer = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((a_2) composer).A()) {
                    ((a_2) composer).U();
                } else {
                    n1_2 composerMarker = r_2.a;
                    ComposableLambdas1.instance.getClass();
                    k0_2.m(content, null, ComposableLambdas1.lambda, composer, 390);
                }
                return unit;
            }
            case 4:
            {
                n_2 composer = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((a_2) composer).A()) {
                    ((a_2) composer).U();
                } else {
                    n1_2 composerMarker = r_2.a;
                    ComposableLambdas2.instance.getClass();
                    k0_2.m(content, null, ComposableLambdas2.lambda, composer, 390);
                }
                return unit;
            }
            case 5:
            {
                n_2 composer = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((a_2) composer).A()) {
                    ((a_2) composer).U();
                } else {
                    n1_2 composerMarker = r_2.a;
                    ComposableLambdas3.instance.getClass();
                    k0_2.m(content, null, ComposableLambdas3.lambda, composer, 390);
                }
                return unit;
            }
            case 6:
            {
                n_2 composer = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((a_2) composer).A()) {
                    ((a_2) composer).U();
                } else {
                    n1_2 composerMarker = r_2.a;
                    MapFilterLambdas.INSTANCE.getClass();
                    k0_2.m(content, null, MapFilterLambdas.lambda, composer, 390);
                }
                return unit;
            }
            case 7:
            {
                n_2 composer = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((a_2) composer).A()) {
                    ((a_2) composer).U();
                } else {
                    n1_2 composerMarker = r_2.a;
                    ComposableLambdas.INSTANCE.getClass();
                    k0_2.m(content, null, ComposableLambdas.DATE_PICKER_CONTENT, composer, 390);
                }
                return unit;
            }
            // Every index outside 0 to 7, negative ones included, ends here and passes the
            // SignupComposablesHolder lambda.
            default:
            {
                n_2 composer = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((a_2) composer).A()) {
                    ((a_2) composer).U();
                } else {
                    n1_2 composerMarker = r_2.a;
                    SignupComposablesHolder.INSTANCE.getClass();
                    k0_2.m(content, null, SignupComposablesHolder.lambda, composer, 390);
                }
                return unit;
            }
        }
    }
}
