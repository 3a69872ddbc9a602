/*
 * Stores the value, max, steps and callback for a QuantityPicker call and replays them with the
 * composer on each invoke, returning pv.j_2.a.
 */
package app.banner2;

public final class ParameterizedContent implements dw.e_2 {
    public final int value;
    public final int max;
    public final int steps;
    public final dw.c_2 onValueChange;
    public final int flags;

    public ParameterizedContent(int value, int max, int steps, dw.c_2 onValueChange, int flags) {
        this.value = value;
        this.max = max;
        this.steps = steps;
        this.onValueChange = onValueChange;
        this.flags = flags;
    }


    @Override
    public final Object invoke(Object o1, Object o2) {
        p2.n_2 composer = (p2.n_2) o1;
        ((Integer) o2).getClass();
        // The low bit of flags is forced on before p2.x_2.m; for example, flags 4 becomes 5.
        int i = flags | 1;
        int i2 = p2.x_2.m(i);
        QuantityPickerKt.QuantityPicker(value, max, steps, onValueChange, composer, i2);
        return pv.j_2.a;
    }
}
