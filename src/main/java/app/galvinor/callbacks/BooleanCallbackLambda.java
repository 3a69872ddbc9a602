/*
 * Adapts a callback that takes a Boolean into one that acts on a fixed Operator, with id deciding
 * whether the Boolean is consulted at all.
 */
package app.galvinor.callbacks;

import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerEvent;
import be.evletor.mivb.mobile.line.domain.Operator;

public final class BooleanCallbackLambda implements dw.c_2 {
    public final int id;
    public final dw.c_2 callback;
    public final Operator operator;

    public BooleanCallbackLambda(dw.c_2 callback, Operator operator, int id) {
        this.id = id;
        this.callback = callback;
        this.operator = operator;
    }

    @Override
    public final Object invoke(Object object) {
        switch(this.id) {
            // Id 0 unboxes the argument, which throws on null or a non-Boolean, then ignores the
            // value and always sends an OperatorSelected event for the stored operator.
            case 0: {
                ((Boolean)object).booleanValue();
                this.callback.invoke(new OperatorPickerEvent.OperatorSelected(this.operator));
                break;
            }
            // Any other id forwards the bare operator only when the argument is true, so false
            // with id 1 sends nothing.
            default: {
                if(((Boolean)object).booleanValue()) {
                    this.callback.invoke(this.operator);
                }
            }
        }
        return pv.j_2.a;
    }
}
