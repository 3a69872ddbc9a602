/*
 * A no-argument action that changes the integer held in a k2_2 state and reports the new value
 * through onChange; switchIndex picks decrement, increment or a direct set.
 */
package app.banner2;

import be.evletor.mivb.mobile.line.presentation.LinesEvent;

import p2.h1_2;
import p2.k2_2;

public final class CounterStepAction implements dw.a_2 {
    public final h1_2 state;
    public final dw.c_2 onChange;
    /**
     * bound is the lower limit in mode 0, the upper limit in mode 1, and the value written in any
     * other mode.
     */
    public final int bound;
    public final int switchIndex;

    public CounterStepAction(int bound, dw.c_2 onChange, h1_2 state, int switchIndex) {
        this.switchIndex = switchIndex;
        this.bound = bound;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.switchIndex;
        switch (i) {
            case 0: {
                k2_2 k2 = (k2_2) this.state;
                // Decrementing stops at bound. With bound 1, a value of 2 becomes 1 and onChange
                // receives 1; at 1 or below nothing changes and onChange is not called.
                if (k2.t() <= this.bound) {
                    return pv.j_2.a;
                } else {
                    k2.y(k2.t() + -1);
                    this.onChange.invoke(Integer.valueOf(k2.t()));
                    return pv.j_2.a;
                }
            }
            case 1: {
                k2_2 k3 = (k2_2) this.state;
                // The increment runs only while t() is below bound, so the value can reach bound.
                // For example, with bound 5, 4 becomes 5; at 5 nothing happens.
                if (k3.t() < this.bound) {
                    k3.y(k3.t() + 1);
                    this.onChange.invoke(Integer.valueOf(k3.t()));
                    return pv.j_2.a;
                } else {
                    return pv.j_2.a;
                }
            }

            default: {
                k2_2 k4 = (k2_2) this.state;
                // Other modes write bound with no check and send a LinesEvent.TabSelected carrying
                // it instead of an Integer, so onChange must accept that type.
                k4.y(this.bound);
                LinesEvent.TabSelected tabSelected = new LinesEvent.TabSelected(this.bound);
                this.onChange.invoke(tabSelected);
                return pv.j_2.a;
            }
        }
    }
}
