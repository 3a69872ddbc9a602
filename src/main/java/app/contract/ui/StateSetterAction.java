/*
 * Performs one small change on a single shared state holder, chosen by an action code fixed at
 * construction. Codes 0, 1 and 4 set true, while 5, 14 and any unlisted code set false, and 6
 * flips the current Boolean. Codes 2 and 3 set Scan and Close, 10 and 11 set the itinerary Close,
 * 12 sets Departure2 and 13 sets Pmr. Codes 7 to 9 change nothing and instead build or fetch a
 * value from the state's current content.
 */
package app.contract.ui;

import app.itinerary.ui.Departure2;
import app.itinerary.ui.Pmr;
import p2.j1_2;

public final class StateSetterAction implements dw.a_2 {
    public final int action;
    public final j1_2 state;

    public StateSetterAction(j1_2 state, int action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                this.state.setValue(true);
                return pv.j_2.a;
            case 1:
                this.state.setValue(true);
                return pv.j_2.a;
            case 2:
                this.state.setValue(Scan.INSTANCE);
                return pv.j_2.a;
            case 3:
                this.state.setValue(Close.INSTANCE);
                return pv.j_2.a;
            case 4:
                this.state.setValue(true);
                return pv.j_2.a;
            case 5:
                this.state.setValue(false);
                return pv.j_2.a;
            case 6:
                {
                    j1_2 stateLocal = this.state;
                    // The held value is unboxed before negation, so this throws ClassCastException
                    // if it is not a Boolean and NullPointerException if it is null.
                    stateLocal.setValue(!(Boolean) stateLocal.getValue());
                    return pv.j_2.a;
                }
            case 7:
                // Codes 7 and 8 wrap the held dw.c_2 in a new object on every call, and code 9
                // calls the held dw.a_2 and casts its result to w1.b0_2. Callers of these three
                // codes get that object instead of pv.j_2.a.
                return new u1.i_2((dw.c_2) this.state.getValue());
            case 8:
                return new v1.j_2((dw.c_2) this.state.getValue());
            case 9:
                return (w1.b0_2) ((dw.a_2) this.state.getValue()).invoke();
            case 10:
                // This Close is app.itinerary.ui.Close, not the Close from this package that code
                // 3 sets.
                this.state.setValue(app.itinerary.ui.Close.INSTANCE);
                return pv.j_2.a;
            case 11:
                this.state.setValue(app.itinerary.ui.Close.INSTANCE);
                return pv.j_2.a;
            case 12:
                this.state.setValue(Departure2.INSTANCE);
                return pv.j_2.a;
            case 13:
                this.state.setValue(Pmr.INSTANCE);
                return pv.j_2.a;
            case 14:
                this.state.setValue(false);
                return pv.j_2.a;
            default:
                this.state.setValue(false);
                return pv.j_2.a;
        }
    }
}
