/*
 * Records the arguments of one of two composable calls and replays that call when invoked with a
 * composer and a changed value. Both constructors fill the same generic slots, so what first
 * through owner hold depends on kind. The casts in invoke only succeed for the matching
 * constructor, and each replay returns pv.j_2.a.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import app.account.UserState;

import app.login.state.LoginState;

import be.evletor.mivb.mobile.login.ui.LoginScreenKt;

import p2.n_2;

/**
 * Restart lambda shared by the login screen and the lifecycle callbacks effect.
 * {@code kind} selects which composable is invoked again on recomposition.
 */
public final class LoginScreenLambda implements dw.e_2 {
    /**
     * Set to 1 by the login constructor and 0 by the lifecycle one; invoke treats any value other
     * than 1 as lifecycle.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Typed pv.c_2, so both the dw.c_2 actions and the dw.a_2 onPause passed in must be assignable
     * to it.
     */
    public final pv.c_2 fifth;
    public final Object sixth;
    public final Object owner;
    /**
     * Kind 1 keeps the caller's flags; kind 0 keeps the defaults mask given to
     * bindLifecycleCallbacks.
     */
    public final int flags;

    public LoginScreenLambda(NavController navController, LoginState loginState, UserState userState,
                             fa.a_2 tracker, dw.c_2 actions, rw.e_2 flow,
                             dw.c_2 callback, int flags) {
        this.kind = 1;
        this.first = navController;
        this.second = loginState;
        this.third = userState;
        this.fourth = tracker;
        this.fifth = actions;
        this.sixth = flow;
        this.owner = callback;
        this.flags = flags;
    }

    public LoginScreenLambda(dw.a_2 onCreate, dw.a_2 onStart,
                             dw.a_2 onStop, dw.a_2 onResume,
                             dw.a_2 onPause, dw.a_2 onDestroy,
                             LifecycleOwner owner, int changed, int flags) {
        this.kind = 0;
        this.first = onCreate;
        this.second = onStart;
        this.third = onStop;
        this.fourth = onResume;
        this.fifth = onPause;
        this.sixth = onDestroy;
        this.owner = owner;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 1: {
                NavController navController = (NavController) this.first;
                LoginState loginState = (LoginState) this.second;
                UserState userState = (UserState) this.third;
                fa.a_2 tracker = (fa.a_2) this.fourth;
                dw.c_2 actions = (dw.c_2) this.fifth;
                rw.e_2 flow = (rw.e_2) this.sixth;
                dw.c_2 callback = (dw.c_2) this.owner;
                // Replays LoginScreen with bit 0 of the stored flags set, passed through p2.x_2.m,
                // as its changed argument.
                LoginScreenKt.LoginScreen(navController, loginState, userState, tracker, actions, flow,
                        callback, (n_2) composer, p2.x_2.m(this.flags | 1));
                return pv.j_2.a;
            }
            default: {
                dw.a_2 onCreate = (dw.a_2) this.first;
                dw.a_2 onStart = (dw.a_2) this.second;
                dw.a_2 onStop = (dw.a_2) this.third;
                dw.a_2 onResume = (dw.a_2) this.fourth;
                dw.a_2 onPause = (dw.a_2) this.fifth;
                dw.a_2 onDestroy = (dw.a_2) this.sixth;
                LifecycleOwner owner = (LifecycleOwner) this.owner;
                n_2 restartComposer = (n_2) composer;
                // The replay's changed value comes from p2.x_2.m(1) rather than from stored bits,
                // while flags goes back in as the defaults mask.
                int updatedChanged = p2.x_2.m(1);
                LifecycleEffectKt.bindLifecycleCallbacks(onCreate, onStart, onStop, onResume,
                        onPause, onDestroy, owner, restartComposer, updatedChanged, this.flags);
                return pv.j_2.a;
            }
        }
    }
}
