/*
 * Draws a fixed informational banner about a free ticket each time the composer invokes it, or
 * takes the skip path when the composer allows it.
 */
package app.banner;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.core.ui.BannerType;

import app.banner2.BannerData;
import app.banner2.BannerKt;

import app.runtime.ComposeDefaults;
import app.runtime.ComposeStaticLocal;
import app.runtime.Composer;

import app.lang.Unit;

import app.functions.SuspendFunction2;

public final class InfoBannerLambda implements SuspendFunction2 {

    public final static InfoBannerLambda instance = new InfoBannerLambda() ;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the low two bits of the flags equal 2 and A() returns true; in that
        // case only U() is called.
        if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).A()) {
            ComposeStaticLocal local = ComposeDefaults.staticLocal;
            BannerData.Companion.getClass();
            // The banner type is always INFO, with the active-tickets free-ticket title and text
            // resources; null, 384 and 1 are fixed call arguments.
            BannerKt.BannerContent(null, new BannerData(BannerType.INFO, R.string.Wal_MobileTickets_ActiveTickets_Info_FreeTicketTitle, R.string.Wal_MobileTickets_ActiveTickets_Info_FreeTicket), composer, 384, 1);
        } else {
            ((androidx.compose.runtime.a_2) composer).U();
        }
        return Unit.INSTANCE;
    }
  };
