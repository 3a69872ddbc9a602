/*
 * Replays one of three composable calls with captured arguments, chosen by caseIndex. Case 0 calls
 * TextFieldComponentsKt.plainTextField, case 1 calls d8_2.a and any other index calls d8_2.b. The
 * six generic Object slots hold values of different types in each case and are cast back inside
 * invoke, so the constructor that filled them must match the branch. Each branch passes
 * changedFlags with bit 0 set through m, and extraFlags unchanged.
 */
package app.ui.content;

import be.evletor.mivb.mobile.core.designsystem.component.TextFieldComponentsKt;

import app.util2.d8_2;

import m1.f0_2;

import s1.v0_2;

public final class ListItemLambda implements dw.e_2 {
    public final int caseIndex;
    public final b3.p_2 modifier;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Typed as Object because case 1 reads it as s1.h_2 and the default branch reads it as s1.f_2;
     * fourthArg likewise holds b3.e_2 or b3.f_2.
     */
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final boolean enabled;
    public final Object sixthArg;
    public final dw.c_2 onClick;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Used for the list branches. caseIndex 1 expects thirdArg as s1.h_2 and fourthArg as b3.e_2,
     * and any other nonzero index expects s1.f_2 and b3.f_2. Passing 0 here fails with
     * ClassCastException when the c_2 in firstArg is cast to String.
     */
    public ListItemLambda(b3.p_2 modifier, androidx.compose.foundation.lazy.c_2 firstArg, v0_2 secondArg, Object thirdArg, Object fourthArg, o1.m_2 fifthArg, boolean enabled, f0_2 sixthArg, dw.c_2 onClick, int changedFlags, int extraFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.enabled = enabled;
        this.sixthArg = sixthArg;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Always selects case 0 and spreads the text field arguments over the slots in the layout that
     * case 0 reads back: text to firstArg, label to secondArg, hint to thirdArg, trailingContent
     * to fourthArg, keyboardOptions to fifthArg and keyboardActions to sixthArg.
     */
    public ListItemLambda(b3.p_2 modifier, String text, String label, boolean enabled, dw.c_2 onClick, dw.e_2 trailingContent, androidx.compose.foundation.text.h_2 keyboardOptions, androidx.compose.foundation.text.g_2 keyboardActions, String hint, int changedFlags, int extraFlags) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.firstArg = text;
        this.secondArg = label;
        this.thirdArg = hint;
        this.fourthArg = trailingContent;
        this.fifthArg = keyboardOptions;
        this.enabled = enabled;
        this.sixthArg = keyboardActions;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.caseIndex;
        pv.j_2 unit = pv.j_2.a;
        switch (i) {
            case 0:
                String text = (String) this.firstArg;
                String label = (String) this.secondArg;
                dw.e_2 trailingContent = (dw.e_2) this.fourthArg;
                androidx.compose.foundation.text.h_2 keyboardOptions = (androidx.compose.foundation.text.h_2) this.fifthArg;
                androidx.compose.foundation.text.g_2 keyboardActions = (androidx.compose.foundation.text.g_2) this.sixthArg;
                String hint = (String) this.thirdArg;
                p2.n_2 composer = (p2.n_2) composerArg;
                ((Number) changedArg).intValue();
                // A changedFlags of 4 becomes m(5); bit 0 is set here at call time, so the stored
                // field keeps the value the constructor received.
                TextFieldComponentsKt.plainTextField(this.modifier, text, label, this.enabled, this.onClick, trailingContent, keyboardOptions, keyboardActions, hint, composer, p2.x_2.m(this.changedFlags | 1), this.extraFlags);
                break;
            case 1:
                androidx.compose.foundation.lazy.c_2 listState = (androidx.compose.foundation.lazy.c_2) this.firstArg;
                v0_2 contentPadding = (v0_2) this.secondArg;
                s1.h_2 arrangement = (s1.h_2) this.thirdArg;
                b3.e_2 alignment = (b3.e_2) this.fourthArg;
                o1.m_2 flingBehavior = (o1.m_2) this.fifthArg;
                f0_2 overscroll = (f0_2) this.sixthArg;
                p2.n_2 composer2 = (p2.n_2) composerArg;
                ((Number) changedArg).intValue();
                // The argument order differs from the slot numbering: enabled sits between
                // flingBehavior and overscroll, and onClick follows overscroll.
                d8_2.a(this.modifier, listState, contentPadding, arrangement, alignment, flingBehavior, this.enabled, overscroll, this.onClick, composer2, p2.x_2.m(this.changedFlags | 1), this.extraFlags);
                break;
            default:
                androidx.compose.foundation.lazy.c_2 listState2 = (androidx.compose.foundation.lazy.c_2) this.firstArg;
                v0_2 contentPadding2 = (v0_2) this.secondArg;
                s1.f_2 arrangement2 = (s1.f_2) this.thirdArg;
                b3.f_2 alignment2 = (b3.f_2) this.fourthArg;
                o1.m_2 flingBehavior2 = (o1.m_2) this.fifthArg;
                f0_2 overscroll2 = (f0_2) this.sixthArg;
                p2.n_2 composer3 = (p2.n_2) composerArg;
                ((Number) changedArg).intValue();
                // Same argument order as case 1; only the callee and the cast types of thirdArg
                // and fourthArg differ.
                d8_2.b(this.modifier, listState2, contentPadding2, arrangement2, alignment2, flingBehavior2, this.enabled, overscroll2, this.onClick, composer3, p2.x_2.m(this.changedFlags | 1), this.extraFlags);
                break;
        }
        return unit;
    }
}
