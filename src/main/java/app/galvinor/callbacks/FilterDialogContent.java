/*
 * Stores a boolean and three callback values, and on invoke passes them unchanged to
 * QRCodeScanBottomSheet together with the composer it receives.
 */
package app.galvinor.callbacks;

import be.evletor.mivb.mobile.galvinor.ui.QRCodeScanBottomSheetKt;

public final class FilterDialogContent implements dw.e_2 {
    public final int variant;
    public final dw.a_2 label;
    public final boolean onDismiss;
    public final dw.c_2 onSelect;
    public final dw.c_2 shape;

    public FilterDialogContent(final boolean onDismiss, final dw.c_2 onSelect, final dw.a_2 label, final dw.c_2 shape,
            final int i, final int variant) {
        this.variant = variant;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.label = label;
        this.shape = shape;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Both branches make the same QRCodeScanBottomSheet call with the same arguments, so no
        // value of variant, 0 or any other, changes the result.
        switch (this.variant) {
            default: {
                final p2.n_2 composer = (p2.n_2)o;
                ((Number)o2).intValue();
                final int m = p2.x_2.m(1);
                QRCodeScanBottomSheetKt.QRCodeScanBottomSheet(this.onDismiss, this.onSelect, this.label, this.shape, composer, m);
                return pv.j_2.a;
            }
            case 0: {
                final p2.n_2 composer2 = (p2.n_2)o;
                ((Number)o2).intValue();
                final int m2 = p2.x_2.m(1);
                QRCodeScanBottomSheetKt.QRCodeScanBottomSheet(this.onDismiss, this.onSelect, this.label, this.shape, composer2, m2);
                return pv.j_2.a;
            }
        }
    }
}
