package app.ui2;

import android.view.View;

public abstract class DepartureTimeBindingBase extends e6.v_2 {
    /**
     * Takes the component as Object and passes localFieldCount straight through.
     */
    public DepartureTimeBindingBase(Object dataBindingComponent, View view, int localFieldCount) {
        super(dataBindingComponent, view, localFieldCount);
    }
}
