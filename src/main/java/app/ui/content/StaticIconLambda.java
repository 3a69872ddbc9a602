/*
 * Holds seven composable bodies, one for each static instance with caseIndex 0 to 6, and invoke
 * dispatches on caseIndex. The bodies cover the loader animation, an exclamation icon, two
 * eye-slash icons, two buttons that wrap those icons through ComposableSingletons, and a back
 * arrow vector built once and kept in l2.a_2.a. ComposableSingletons, LoaderComposables and
 * ButtonComposables wrap these instances in ComposableLambdaImpl, and cases 3 and 5 read those
 * wrappers back, so the classes depend on each other. Every case uses the same changed-word check
 * and returns pv.j_2.a.
 */
package app.ui.content;

import androidx.compose.material3.g5_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.lifecycle.m1_2;

import app.theme.AppColors;

import be.evletor.mivb.mobile.R;

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;

import app.graphics.k1_2;
import app.graphics.o1_2;

import java.util.ArrayList;

import kotlin.collections.EmptyList;

import p2.a1_2;
import p2.n1_2;

// Composable lambda bodies; caseIndex selects which one runs.
public final class StaticIconLambda implements dw.e_2 {
    /**
     * The number passed to each constructor is the caseIndex its body uses, so reordering the
     * cases in invoke changes what every wrapper draws.
     */
    public static final StaticIconLambda loaderLambda = new StaticIconLambda(0);
    public static final StaticIconLambda exclamationLambda = new StaticIconLambda(1);
    public static final StaticIconLambda eyeSlashLambda = new StaticIconLambda(2);
    public static final StaticIconLambda passwordToggleLambda = new StaticIconLambda(3);
    public static final StaticIconLambda eyeSlashAltLambda = new StaticIconLambda(4);
    public static final StaticIconLambda visibilityLambda = new StaticIconLambda(5);
    public static final StaticIconLambda backIconLambda = new StaticIconLambda(6);
    public final int caseIndex;

    public StaticIconLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.caseIndex;
        // Cases 3 and 5 compare slot reads against p2.m_2.a to tell that nothing has been stored
        // yet.
        a1_2 emptyValue = p2.m_2.a;
        pv.j_2 unit = pv.j_2.a;
        switch (i) {
            case 0:
                p2.n_2 composer = (p2.n_2) composerArg;
                // Runs the body unless nothing changed and the composer can skip.
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).A()) {
                    n1_2 composeStaticLocal = p2.r_2.a;
                    // a_2.e loads the composition from the R.raw.loader_animation resource, and
                    // its current value is cast to com.airbnb.lottie.g_2 before drawing; the
                    // modifier comes from m_2.r applied to b3.m_2.a.
                    com.airbnb.lottie.compose.a_2.a((com.airbnb.lottie.g_2) com.airbnb.lottie.compose.a_2.e(new df.e_2(R.raw.loader_animation), composer).getValue(), androidx.compose.foundation.layout.m_2.r(b3.m_2.a, null, 3), false, null, Integer.MAX_VALUE, null, composer, 1572912, 0, 1048508);
                    break;
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.U();
                    break;
                }
            case 1:
                p2.n_2 composer2 = (p2.n_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer2).A()) {
                    n1_2 composeStaticLocal2 = p2.r_2.a;
                    r4.g_2 dpCompanion = r4.h_2.b;
                    // The inner call gets 14 in its third float slot, and k then receives 24 on
                    // that result; g5_2.a draws the icon with AppColors.exclamationIconColor.
                    b3.p_2 modifier = androidx.compose.foundation.layout.m_2.k(androidx.compose.foundation.layout.a_2.q(b3.m_2.a, 0.0f, 0.0f, 14, 0.0f, 11), 24);
                    g5_2.a(c4.b_2.a(R.drawable.ico_exclamation, 0, composer2), null, modifier, AppColors.exclamationIconColor, composer2, 3504, 0);
                    break;
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    composerImpl.U();
                    break;
                }
            case 2:
                p2.n_2 composer3 = (p2.n_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer3).A()) {
                    n1_2 composeStaticLocal3 = p2.r_2.a;
                    // Cases 2 and 4 make identical calls with R.drawable.ico_eye_slash, so both of
                    // their wrappers in ComposableSingletons draw the same image.
                    g5_2.a(c4.b_2.a(R.drawable.ico_eye_slash, 0, composer3), null, null, 0L, composer3, 48, 12);
                    break;
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer3;
                    composerImpl.U();
                    break;
                }
            case 3:
                p2.n_2 composer4 = (p2.n_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer4).A()) {
                    n1_2 composeStaticLocal4 = p2.r_2.a;
                    ComposerImpl composerImpl = (ComposerImpl) composer4;
                    composerImpl.a0(1307856678);
                    Object remembered = composerImpl.M();
                    // Unlike ActionDialogLambda case 2, there is no check on an input here. The
                    // m1_2 built with 6 is created only while the slot is empty and is then
                    // reused; it must be a dw.a_2, or the cast below throws ClassCastException.
                    if (remembered == emptyValue) {
                        remembered = new m1_2(6);
                        composerImpl.l0(remembered);
                    }
                    dw.a_2 actionCallback = (dw.a_2) remembered;
                    composerImpl.q(false);
                    ComposableSingletons.instance.getClass();
                    // Draws ComposableSingletons.eyeSlashIcon, which wraps case 2, inside the
                    // button from k0_2.f.
                    androidx.compose.material3.k0_2.f(actionCallback, null, false, null, null, ComposableSingletons.eyeSlashIcon, composer4, 1572870, 62);
                    break;
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer4;
                    composerImpl.U();
                    break;
                }
            case 4:
                p2.n_2 composer5 = (p2.n_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer5).A()) {
                    n1_2 composeStaticLocal5 = p2.r_2.a;
                    g5_2.a(c4.b_2.a(R.drawable.ico_eye_slash, 0, composer5), null, null, 0L, composer5, 48, 12);
                    break;
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer5;
                    composerImpl.U();
                    break;
                }
            case 5:
                p2.n_2 composer6 = (p2.n_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer6).A()) {
                    n1_2 composeStaticLocal6 = p2.r_2.a;
                    ComposerImpl composerImpl = (ComposerImpl) composer6;
                    // Same shape as case 3 under a different a0 key, so the two branches keep
                    // separate stored callbacks.
                    composerImpl.a0(28045576);
                    Object remembered = composerImpl.M();
                    if (remembered == emptyValue) {
                        remembered = new m1_2(6);
                        composerImpl.l0(remembered);
                    }
                    dw.a_2 actionCallback2 = (dw.a_2) remembered;
                    composerImpl.q(false);
                    ComposableSingletons.instance.getClass();
                    // The content here is visibilityIcon, which wraps case 4 rather than case 2.
                    androidx.compose.material3.k0_2.f(actionCallback2, null, false, null, null, ComposableSingletons.visibilityIcon, composer6, 1572870, 62);
                    break;
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer6;
                    composerImpl.U();
                    break;
                }
            default:
                p2.n_2 composer7 = (p2.n_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer7).A()) {
                    n1_2 composeStaticLocal7 = p2.r_2.a;
                    n3.c_2 arrowBackIcon = l2.a_2.a;
                    // Builds the back arrow vector once and caches it.
                    if (arrowBackIcon == null) {
                        r4.g_2 dpCompanion = r4.h_2.b;
                        // The vector is named "AutoMirrored.Filled.ArrowBack", with 24 in all four
                        // size slots and true as its eighth argument.
                        n3.c_2.a_2 builder = new n3.c_2.a_2("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96, null);
                        EmptyList emptyList = n3.l_2.a;
                        h3.x_2.b.getClass();
                        long color = h3.x_2.c;
                        k1_2 solidColor = new k1_2(color, null);
                        h3.m1_2.a.getClass();
                        o1_2.a.getClass();
                        int strokeJoin = o1_2.c;
                        n3.d_2 pathBuilder = new n3.d_2();
                        // The path starts from (20, 11), and the builder shares its node list. The
                        // two n3.e_2.c_2 nodes are added straight to nodes between the pathBuilder
                        // calls, so their place in the list must match the drawing order.
                        pathBuilder.f(20.0f, 11.0f);
                        n3.e_2.c_2 horizontalLine = new n3.e_2.c_2(7.83f);
                        ArrayList nodes = pathBuilder.a;
                        nodes.add(horizontalLine);
                        pathBuilder.e(5.59f, -5.59f);
                        pathBuilder.d(12.0f, 4.0f);
                        pathBuilder.e(-8.0f, 8.0f);
                        pathBuilder.e(8.0f, 8.0f);
                        pathBuilder.e(1.41f, -1.41f);
                        pathBuilder.d(7.83f, 13.0f);
                        nodes.add(new n3.e_2.c_2(20.0f));
                        pathBuilder.g(-2.0f);
                        pathBuilder.a();
                        // The finished node list is attached with solidColor, made from h3.x_2.c,
                        // and the o1_2.c value; builder.b() then produces the n3.c_2 kept in the
                        // static field.
                        n3.c_2.a_2.a(builder, nodes, solidColor, strokeJoin);
                        arrowBackIcon = builder.b();
                        l2.a_2.a = arrowBackIcon;
                    }
                    // g5_2.b draws the cached vector, with the R.string.general_action_back string
                    // as its second argument.
                    g5_2.b(arrowBackIcon, i2_2.b(R.string.general_action_back, composer7), null, 0L, composer7, 0, 12);
                    break;
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer7;
                    composerImpl.U();
                    break;
                }
        }
        return unit;
    }
}
