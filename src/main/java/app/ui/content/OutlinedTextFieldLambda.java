/*
 * Holds all arguments of TextFieldComponentsKt.supportedTextField and replays them on invoke in
 * field order, so the composer can call the field again unchanged. After the fourteen values come
 * two changed words and one default word. changedFlags gains bit 0 before m, changedFlags2 goes
 * through m as stored, and defaultFlags is passed as it is.
 */
package app.ui.content;

import be.evletor.mivb.mobile.core.designsystem.component.TextFieldComponentsKt;

import app.graphics.j1_2;

public final class OutlinedTextFieldLambda implements dw.e_2 {
    public final b3.p_2 modifier;
    public final String value;
    public final String label;
    public final String placeholderText;
    public final dw.c_2 callback;
    public final j1_2 textStyle;
    public final boolean singleLine;
    public final String supportingText;
    public final boolean isError;
    public final dw.e_2 trailingIcon;
    public final boolean enabled;
    public final androidx.compose.foundation.text.h_2 keyboardOptions;
    public final androidx.compose.foundation.text.g_2 keyboardActions;
    public final androidx.compose.ui.focus.e_2 focusRequester;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public OutlinedTextFieldLambda(b3.p_2 modifier, String value, String label, String placeholderText, dw.c_2 callback, j1_2 textStyle, boolean singleLine, String supportingText, boolean isError, dw.e_2 trailingIcon, boolean enabled, androidx.compose.foundation.text.h_2 keyboardOptions, androidx.compose.foundation.text.g_2 keyboardActions, androidx.compose.ui.focus.e_2 focusRequester, int changedFlags, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.value = value;
        this.label = label;
        this.placeholderText = placeholderText;
        this.callback = callback;
        this.textStyle = textStyle;
        this.singleLine = singleLine;
        this.supportingText = supportingText;
        this.isError = isError;
        this.trailingIcon = trailingIcon;
        this.enabled = enabled;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.focusRequester = focusRequester;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p2.n_2 composer = (p2.n_2) composerArg;
        ((Number) changedArg).intValue();
        // changedFlags 0 yields m(1) while changedFlags2 0 yields m(0). Only the first word
        // carries bit 0, so swapping the two fields would change what the callee receives.
        int m = p2.x_2.m(this.changedFlags | 1);
        int m2 = p2.x_2.m(this.changedFlags2);
        TextFieldComponentsKt.supportedTextField(this.modifier, this.value, this.label, this.placeholderText, this.callback, this.textStyle, this.singleLine, this.supportingText, this.isError, this.trailingIcon, this.enabled, this.keyboardOptions, this.keyboardActions, this.focusRequester, composer, m, m2, this.defaultFlags);
        return pv.j_2.a;
    }
}
