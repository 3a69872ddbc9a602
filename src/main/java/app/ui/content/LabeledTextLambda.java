/*
 * Holds the arguments for TextFieldComponentsKt.outlinedDatePicker and replays them on invoke. The
 * composer can then call the picker again with the same modifier, text, callback, enabled flag,
 * color, style and placeholder.
 */
package app.ui.content;

import be.evletor.mivb.mobile.core.designsystem.component.TextFieldComponentsKt;

public final class LabeledTextLambda implements dw.e_2 {
    public final b3.p_2 modifier;
    public final String text;
    public final dw.c_2 callback;
    public final boolean enabled;
    public final long color;
    public final androidx.compose.foundation.text.h_2 textStyle;
    public final String placeholder;

    public LabeledTextLambda(b3.p_2 modifier, String text, dw.c_2 callback, boolean enabled, long color, androidx.compose.foundation.text.h_2 textStyle, String placeholder, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.callback = callback;
        this.enabled = enabled;
        this.color = color;
        this.textStyle = textStyle;
        this.placeholder = placeholder;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p2.n_2 composer = (p2.n_2) composerArg;
        ((Number) changedArg).intValue();
        // The changed word sent to the picker is always m(196615), whatever changedArg holds, so
        // it does not vary between calls.
        int m = p2.x_2.m(196615);
        TextFieldComponentsKt.outlinedDatePicker(this.modifier, this.text, this.callback, this.enabled, this.color, this.textStyle, this.placeholder, composer, m);
        return pv.j_2.a;
    }
}
