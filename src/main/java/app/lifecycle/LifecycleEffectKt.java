/*
 * Resolves six lifecycle callbacks and a lifecycle owner, turns each callback into a state holder
 * through f_2.m, and passes a stored n1_2 block built from those holders to o0_2.a with the owner.
 * Each call first packs per-argument bits into dirty, then either skips the body or runs it. It
 * finally puts a kind-0 LoginScreenLambda on the returned scope so the call can be replayed. On
 * the full path, callbacks flagged in defaults, and also stop and destroy, become stored m1_2(6)
 * objects.
 */
package app.lifecycle;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.m1_2;

import p2.a1_2;
import p2.j1_2;
import p2.m_2;
import p2.n1_2;
import p2.n_2;
import p2.o0_2;
import p2.r_2;
import p2.w1_2;

public abstract class LifecycleEffectKt {

    public static final void bindLifecycleCallbacks(dw.a_2 onCreate, dw.a_2 onStart, dw.a_2 onStop,
            dw.a_2 onResume, dw.a_2 onPause, dw.a_2 onDestroy, LifecycleOwner owner, n_2 composer,
            int changed, int defaults) {
        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
        composerImpl.c0(-163722815);
        // Each argument owns a 3-bit group in dirty, starting at bit 1. The group holds 6 when its
        // defaults bit is set, and otherwise 4 or 2 depending on h. The defaults bits 1, 2, 8 and
        // 16 cover create, start, resume and pause.
        int createDefault = defaults & 1;
        int dirty;
        dw.a_2 createAction;
        if (createDefault != 0) {
            dirty = changed | 6;
            createAction = onCreate;
        } else {
            createAction = onCreate;
            dirty = changed | (composerImpl.h(onCreate) ? 4 : 2);
        }
        int startDefault = defaults & 2;
        dw.a_2 startAction;
        if (startDefault != 0) {
            dirty |= 48;
            startAction = onStart;
        } else {
            startAction = onStart;
            dirty |= composerImpl.h(onStart) ? 32 : 16;
        }
        // The stop callback is always taken from its default.
        dirty |= 384;
        int resumeDefault = defaults & 8;
        dw.a_2 resumeAction;
        if (resumeDefault != 0) {
            dirty |= 3072;
            resumeAction = onResume;
        } else {
            resumeAction = onResume;
            dirty |= composerImpl.h(onResume) ? 2048 : 1024;
        }
        int pauseDefault = defaults & 16;
        dw.a_2 pauseAction;
        if (pauseDefault != 0) {
            dirty |= 24576;
            pauseAction = onPause;
        } else {
            pauseAction = onPause;
            dirty |= composerImpl.h(onPause) ? 16384 : 8192;
        }
        dw.a_2 stopAction;
        dw.a_2 destroyAction;
        LifecycleOwner lifecycleOwner;
        // Skip when no argument changed and the composer allows skipping.
        if (((dirty | 0xb0000) & 0x92493) == 599186 && composerImpl.A()) {
            composerImpl.U();
            stopAction = onStop;
            destroyAction = onDestroy;
            lifecycleOwner = owner;
        } else {
            composerImpl.W();
            a1_2 empty = m_2.a;
            // With bit 0 of changed set and y false, the passed arguments, including the owner,
            // are kept as they are.
            if ((changed & 1) != 0 && !composerImpl.y()) {
                composerImpl.U();
                stopAction = onStop;
                lifecycleOwner = owner;
                destroyAction = onDestroy;
            } else {
                if (createDefault != 0) {
                    composerImpl.a0(-1708646935);
                    // A new m1_2(6) is built only when M returns the m_2.a marker, and it is then
                    // handed to l0; any other returned object is reused as the action.
                    Object remembered = composerImpl.M();
                    if (remembered == empty) {
                        remembered = new m1_2(6);
                        composerImpl.l0(remembered);
                    }
                    createAction = (dw.a_2) remembered;
                    composerImpl.q(false);
                }
                if (startDefault != 0) {
                    composerImpl.a0(-1708645783);
                    Object remembered = composerImpl.M();
                    if (remembered == empty) {
                        remembered = new m1_2(6);
                        composerImpl.l0(remembered);
                    }
                    startAction = (dw.a_2) remembered;
                    composerImpl.q(false);
                }
                composerImpl.a0(-1708644663);
                Object rememberedStop = composerImpl.M();
                if (rememberedStop == empty) {
                    rememberedStop = new m1_2(6);
                    composerImpl.l0(rememberedStop);
                }
                stopAction = (dw.a_2) rememberedStop;
                composerImpl.q(false);
                if (resumeDefault != 0) {
                    composerImpl.a0(-1708643479);
                    Object remembered = composerImpl.M();
                    if (remembered == empty) {
                        remembered = new m1_2(6);
                        composerImpl.l0(remembered);
                    }
                    resumeAction = (dw.a_2) remembered;
                    composerImpl.q(false);
                }
                if (pauseDefault != 0) {
                    composerImpl.a0(-1708642327);
                    Object remembered = composerImpl.M();
                    if (remembered == empty) {
                        remembered = new m1_2(6);
                        composerImpl.l0(remembered);
                    }
                    pauseAction = (dw.a_2) remembered;
                    composerImpl.q(false);
                }
                // Like stop, destroy ignores its argument on this path and takes the stored
                // object.
                composerImpl.a0(-1708641111);
                Object rememberedDestroy = composerImpl.M();
                if (rememberedDestroy == empty) {
                    rememberedDestroy = new m1_2(6);
                    composerImpl.l0(rememberedDestroy);
                }
                destroyAction = (dw.a_2) rememberedDestroy;
                composerImpl.q(false);
                // Here the owner argument is dropped in favour of the value read for
                // LocalLifecycleOwner.
                lifecycleOwner = (LifecycleOwner) composerImpl.j(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            }
            composerImpl.r();
            n1_2 staticLocal = r_2.a;
            // Each resolved action, whether defaulted or not, goes through f_2.m, and the six
            // returned holders are what the effect block receives.
            j1_2 createState = androidx.compose.runtime.f_2.m(createAction, composerImpl);
            j1_2 startState = androidx.compose.runtime.f_2.m(startAction, composerImpl);
            j1_2 stopState = androidx.compose.runtime.f_2.m(stopAction, composerImpl);
            j1_2 resumeState = androidx.compose.runtime.f_2.m(resumeAction, composerImpl);
            j1_2 pauseState = androidx.compose.runtime.f_2.m(pauseAction, composerImpl);
            j1_2 destroyState = androidx.compose.runtime.f_2.m(destroyAction, composerImpl);
            composerImpl.a0(-1708626526);
            // The non-short-circuit | makes every f and h call run, even after one returns true. A
            // new n1_2 is built when any of them is true or M returns the marker. Its holders go
            // in the order create, start, pause, resume, stop, destroy, matching
            // LifecycleEventDispatcher's constructor.
            boolean invalid = composerImpl.f(createState) | composerImpl.f(startState) | composerImpl.f(pauseState)
                    | composerImpl.f(resumeState) | composerImpl.f(stopState) | composerImpl.f(destroyState)
                    | composerImpl.h(lifecycleOwner);
            Object effect = composerImpl.M();
            if (invalid || effect == empty) {
                effect = new androidx.compose.material3.n1_2(lifecycleOwner, createState, startState, pauseState,
                        resumeState, stopState, destroyState);
                composerImpl.l0(effect);
            }
            dw.c_2 effectBlock = (dw.c_2) effect;
            composerImpl.q(false);
            o0_2.a(lifecycleOwner, effectBlock, composerImpl);
        }
        // Runs on both the skip path and the full path; a non-null scope gets a replay lambda
        // holding the resolved actions and owner, plus the original changed and defaults.
        w1_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new LoginScreenLambda(createAction, startAction, stopAction, resumeAction, pauseAction,
                    destroyAction, lifecycleOwner, changed, defaults);
        }
    }

}
