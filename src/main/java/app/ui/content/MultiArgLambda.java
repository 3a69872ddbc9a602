/*
 * Replays one of four composable calls from two captured Object arguments and two flag words,
 * chosen by caseIndex. Case 0 calls v1_2.a, case 1 ActivateTicketComponents.ActivateTicketSheet,
 * case 2 BannerKt.BannerContent, and any other index LineComposables2.TransportModeLabel. Each
 * branch casts firstArg and secondArg back to the types its call needs, so a mismatch with
 * caseIndex throws ClassCastException.
 */
package app.ui.content;

import app.banner2.BannerData;
import app.banner2.BannerKt;

import be.evletor.mivb.mobile.line.domain.TransportMode;

import com.google.android.gms.internal.mlkit_vision_barcode.v1_2;

import app.line.ui.LineComposables2;

import app.galvinor.callbacks.ActivateTicketComponents;

public final class MultiArgLambda implements dw.e_2 {
    public final int caseIndex;
    public final int changedFlags;
    public final Object firstArg;
    public final Object secondArg;
    public final int extraFlags;

    /**
     * Fixes caseIndex at 1, storing content in firstArg and callback in secondArg, which case 1
     * reads as the sheet content and its callback.
     */
    public MultiArgLambda(int changedFlags, dw.e_2 content, dw.a_2 callback, int extraFlags) {
        this.caseIndex = 1;
        this.changedFlags = changedFlags;
        this.firstArg = content;
        this.secondArg = callback;
        this.extraFlags = extraFlags;
    }

    /**
     * Takes secondArg before firstArg. Case 0 expects a String first and content second, case 2 a
     * modifier first and BannerData second, and index 3 or higher a TransportMode first and a
     * modifier second.
     */
    public MultiArgLambda(Object secondArg, Object firstArg, int changedFlags, int extraFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                String text = (String) this.secondArg;
                dw.e_2 content = (dw.e_2) this.firstArg;
                p2.n_2 composer = (p2.n_2) composerArg;
                ((Number) changedArg).intValue();
                v1_2.a(text, content, composer, p2.x_2.m(this.changedFlags | 1), this.extraFlags);
                break;
            case 1:
                dw.e_2 sheetContent = (dw.e_2) this.firstArg;
                dw.a_2 callback = (dw.a_2) this.secondArg;
                p2.n_2 composer2 = (p2.n_2) composerArg;
                ((Number) changedArg).intValue();
                // The flag roles differ from the other branches: extraFlags with bit 0 set goes
                // through m as the last argument, and changedFlags is passed unchanged as the
                // sheet's leading int.
                int m = p2.x_2.m(this.extraFlags | 1);
                ActivateTicketComponents.ActivateTicketSheet(this.changedFlags, sheetContent, callback, composer2, m);
                break;
            case 2:
                b3.p_2 modifier = (b3.p_2) this.secondArg;
                BannerData bannerData = (BannerData) this.firstArg;
                p2.n_2 composer3 = (p2.n_2) composerArg;
                ((Number) changedArg).intValue();
                BannerKt.BannerContent(modifier, bannerData, composer3, p2.x_2.m(this.changedFlags | 1), this.extraFlags);
                break;
            default:
                TransportMode transportMode = (TransportMode) this.secondArg;
                b3.p_2 modifier2 = (b3.p_2) this.firstArg;
                p2.n_2 composer4 = (p2.n_2) composerArg;
                ((Number) changedArg).intValue();
                LineComposables2.TransportModeLabel(transportMode, modifier2, composer4, p2.x_2.m(this.changedFlags | 1), this.extraFlags);
                break;
        }
        return pv.j_2.a;
    }
}
