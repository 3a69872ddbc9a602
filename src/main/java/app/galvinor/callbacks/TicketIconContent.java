/*
 * Provides eight fixed pieces of icon content selected by index. The static fields hold one
 * instance per index, and the lambda holder classes in this package wrap them. invoke casts its
 * first argument to the composer and reads its second as a number. Each branch can return early
 * through the composer. Otherwise indexes 2 to 7 pass a painter for a drawable resource from
 * c4.b_2.a to g5_2.a, while 0 and 1 make no further call. Every branch returns pv.j_2.a.
 */
package app.galvinor.callbacks;

import androidx.compose.material3.g5_2;
import androidx.compose.runtime.a_2;
import androidx.compose.ui.graphics.painter.Painter;

import be.evletor.mivb.mobile.R;

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;

public final class TicketIconContent implements dw.e_2 {
    public static final TicketIconContent closeButtonContent;
    public static final TicketIconContent crossIconContent;
    public static final TicketIconContent emptyContent;
    public static final TicketIconContent historyIconContent;
    public static final TicketIconContent infoIconContent;
    public static final TicketIconContent nextTravellerContent;
    public static final TicketIconContent placeholderContent;
    public static final TicketIconContent previousTravellerContent;
    /**
     * Picks the invoke branch. Indexes 0 to 6 have their own cases, and 7 or any other value falls
     * to the default branch, which uses ico_history.
     */
    public final int index;

    static {
        emptyContent = new TicketIconContent(0);
        placeholderContent = new TicketIconContent(1);
        closeButtonContent = new TicketIconContent(2);
        infoIconContent = new TicketIconContent(3);
        previousTravellerContent = new TicketIconContent(4);
        nextTravellerContent = new TicketIconContent(5);
        crossIconContent = new TicketIconContent(6);
        historyIconContent = new TicketIconContent(7);
    }

    public TicketIconContent(final int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.index) {
            case 6: {
                final p2.n_2 composer = (p2.n_2)o;
                // Only the low two bits of o2 are tested. For o2 = 2 or 6 they equal 2, so A() is
                // checked, and if it is true, U() is called and the branch returns. For o2 = 3, 3
                // & 3 = 3, so the icon step runs.
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    // This cast happens only on this path, so a composer of another type fails
                    // only when the low bits equal 2.
                    final a_2 composerImpl = (a_2)composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return pv.j_2.a;
                    }
                }
                p2.n1_2 composeDefaults = p2.r_2.a;
                // Passes null where the other icon branches pass a description string, unlike case
                // 2, which uses the same ico_cross drawable with common_btn_close.
                g5_2.a(c4.b_2.a(R.drawable.ico_cross, 0, composer), null, null, 0L, composer, 48, 12);
                return pv.j_2.a;
            }
            case 5: {
                final p2.n_2 composer2 = (p2.n_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final a_2 composerImpl2 = (a_2)composer2;
                    if (composerImpl2.A()) {
                        composerImpl2.U();
                        return pv.j_2.a;
                    }
                }
                p2.n1_2 composeDefaults = p2.r_2.a;
                // The next-traveller branch and the previous-traveller branch (case 4) pair a
                // chevron drawable with its string and pass 0L with trailing 0 and 12. Cases 3, 2
                // and default pass h3.x_2.f with 3072 and 4.
                g5_2.a(c4.b_2.a(R.drawable.ico_chevron_right, 0, composer2), i2_2.b(R.string.ALT_Gen_Next_Traveller, composer2), null, 0L, composer2, 0, 12);
                return pv.j_2.a;
            }
            case 4: {
                final p2.n_2 composer3 = (p2.n_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final a_2 composerImpl3 = (a_2)composer3;
                    if (composerImpl3.A()) {
                        composerImpl3.U();
                        return pv.j_2.a;
                    }
                }
                p2.n1_2 composeDefaults = p2.r_2.a;
                g5_2.a(c4.b_2.a(R.drawable.ico_chevron_left, 0, composer3), i2_2.b(R.string.ALT_Gen_Previous_Traveller, composer3), null, 0L, composer3, 0, 12);
                return pv.j_2.a;
            }
            case 3: {
                final p2.n_2 composer4 = (p2.n_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final a_2 composerImpl4 = (a_2)composer4;
                    if (composerImpl4.A()) {
                        composerImpl4.U();
                        return pv.j_2.a;
                    }
                }
                p2.n1_2 composeDefaults = p2.r_2.a;
                final Painter painter = c4.b_2.a(R.drawable.ico_info, 0, composer4);
                final String description = i2_2.b(R.string.Wal_TicketDetails_How_Subtitle, composer4);
                // The getClass call dereferences h3.x_2.b, so it throws NullPointerException if
                // that is null, before h3.x_2.f is read.
                h3.x_2.b.getClass();
                g5_2.a(painter, description, null, h3.x_2.f, composer4, 3072, 4);
                return pv.j_2.a;
            }
            case 2: {
                final p2.n_2 composer5 = (p2.n_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final a_2 composerImpl5 = (a_2)composer5;
                    if (composerImpl5.A()) {
                        composerImpl5.U();
                        return pv.j_2.a;
                    }
                }
                p2.n1_2 composeDefaults = p2.r_2.a;
                final Painter painter2 = c4.b_2.a(R.drawable.ico_cross, 0, composer5);
                final String description2 = i2_2.b(R.string.common_btn_close, composer5);
                h3.x_2.b.getClass();
                g5_2.a(painter2, description2, null, h3.x_2.f, composer5, 3072, 4);
                return pv.j_2.a;
            }
            case 1: {
                final p2.n_2 composer6 = (p2.n_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final a_2 composerImpl6 = (a_2)composer6;
                    if (composerImpl6.A()) {
                        composerImpl6.U();
                        return pv.j_2.a;
                    }
                }
                p2.n1_2 composeDefaults = p2.r_2.a;
                // Index 1, placeholderContent, reads p2.r_2.a and returns with no further call.
                return pv.j_2.a;
            }
            case 0: {
                final p2.n_2 composer7 = (p2.n_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final a_2 composerImpl7 = (a_2)composer7;
                    if (composerImpl7.A()) {
                        composerImpl7.U();
                        return pv.j_2.a;
                    }
                }
                p2.n1_2 composeDefaults = p2.r_2.a;
                // Index 0, emptyContent, behaves exactly like index 1.
                return pv.j_2.a;
            }
            default: {
                final p2.n_2 composer8 = (p2.n_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final a_2 composerImpl8 = (a_2)composer8;
                    if (composerImpl8.A()) {
                        composerImpl8.U();
                        return pv.j_2.a;
                    }
                }
                p2.n1_2 composeDefaults = p2.r_2.a;
                // historyIconContent, index 7, lands here, and any index outside 0 to 7 would
                // produce the same history icon.
                final Painter painter3 = c4.b_2.a(R.drawable.ico_history, 0, composer8);
                final String description3 = i2_2.b(R.string.wal_history_title_label, composer8);
                h3.x_2.b.getClass();
                g5_2.a(painter3, description3, null, h3.x_2.f, composer8, 3072, 4);
                return pv.j_2.a;
            }
        }
    }
}
