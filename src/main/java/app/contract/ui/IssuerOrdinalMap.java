/*
 * Builds a table indexed by Issuer ordinal once, at class load, holding 1 to 6 for STIB, TEC,
 * DELIJN, SNCB, INTERPARKING and NONE; any ordinal without an entry keeps 0. Each assignment sits
 * in its own try block, so a constant missing at run time raises NoSuchFieldError and leaves only
 * its own slot at 0.
 */
package app.contract.ui;

import be.evletor.mivb.mobile.beltefen.domain.model.Issuer;

// Maps Issuer ordinals to the branch indices used by switches on Issuer
public abstract class IssuerOrdinalMap {
    public static final int[] $SwitchMap$be$stib$mivb$mobile$beltefen$domain$model$Issuer;

    static {
        int[] is = new int[Issuer.values().length];
        try {
            is[Issuer.STIB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Issuer.TEC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Issuer.DELIJN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Issuer.SNCB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[Issuer.INTERPARKING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[Issuer.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$be$stib$mivb$mobile$beltefen$domain$model$Issuer = is;
    }
}
