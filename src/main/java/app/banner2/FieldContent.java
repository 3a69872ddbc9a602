/*
 * Captures the eight arguments of an fe_2.a call in final fields. On each invoke it replays them
 * with the given composer and p2.x_2.m(12582913), then returns pv.j_2.a.
 */
package app.banner2;

import com.google.android.gms.internal.mlkit_vision_barcode.fe_2;

public final class FieldContent implements dw.e_2 {

    public final boolean enabled;
    public final dw.a_2 onClick;
    public final String subtitle;
    public final boolean selected;
    /**
     * count is a boxed Integer, so it may be null; it is passed to fe_2.a as is.
     */
    public final Integer count;
    public final dw.a_2 onDismiss;
    public final androidx.compose.runtime.internal.a_2 icon;
    public final String title;

    /**
     * The constructor parameters and the fe_2.a call use the same order: title, enabled, onClick,
     * subtitle, selected, count, onDismiss, icon. The field declarations are in a different order,
     * so keep the call in step with the constructor rather than with the fields.
     */
    public FieldContent(
            String title,
            boolean enabled,
            dw.a_2 onClick,
            String subtitle,
            boolean selected,
            Integer count,
            dw.a_2 onDismiss,
            androidx.compose.runtime.internal.a_2 icon,
            int unused
    ) {
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.selected = selected;
        this.count = count;
        this.onDismiss = onDismiss;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        p2.n_2 composer = (p2.n_2) o1;
        ((Integer) o2).getClass();
        int i = p2.x_2.m(12582913);

        fe_2.a(
                this.title,
                this.enabled,
                this.onClick,
                this.subtitle,
                this.selected,
                this.count,
                this.onDismiss,
                this.icon,
                composer,
                i
        );
        return pv.j_2.a;
    }
}
