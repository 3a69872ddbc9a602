/*
 * Renders one row of an indexed lazy list of itineraries. For each index it takes that itinerary
 * from the list and shows an ItineraryCard whose click callback hands the itinerary to
 * onItineraryClick. The Function4 receives the item scope, the index, the composer and the change
 * bits, and folds those bits into a dirty mask before deciding whether to draw.
 */
package app.itinerary.ui;

import be.evletor.mivb.mobile.itinerary.Itinerary;

import java.util.List;

import androidx.compose.foundation.lazy.a_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ItineraryListContent implements Function4 {
    public final List itineraries;
    public final Function1 onItineraryClick;

    public ItineraryListContent(List itineraries, Function1 onItineraryClick) {
        this.itineraries = itineraries;
        this.onItineraryClick = onItineraryClick;
    }

    @Override
    public final Object invoke(Object $this$itemsIndexed, Object index, Object $composer, Object $changed) {
        a_2 $this$itemsIndexed_0 = (a_2) $this$itemsIndexed;
        int index_0 = ((Number) index).intValue();
        Composer composer = (Composer) $composer;
        int changed = ((Number) $changed).intValue();
        int $dirty;
        // Bits 2 and 4 (mask 6) hold the scope's change state. When both are 0, the result of the
        // call on the scope selects 4 or 2.
        if ((changed & 6) == 0) {
            $dirty = (((androidx.compose.runtime.a_2) composer).f($this$itemsIndexed_0) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        // The index is handled the same way in bits 16 and 32 (mask 48). For example, changed 0
        // with a true result gives dirty |= 32.
        if ((changed & 48) == 0) {
            $dirty |= ((androidx.compose.runtime.a_2) composer).d(index_0) ? 32 : 16;
        }
        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
        // Mask 147 covers bits 1, 2, 16 and 128. The row is drawn unless these bits equal exactly
        // 146, which is 128 + 16 + 2.
        if (be.evletor.mivb.mobile.R($dirty & 1, ($dirty & 147) != 146)) {
            p2.n1_2 composeStaticLocal = p2.r_2.a;
            // index_0 must lie within the list, otherwise get throws IndexOutOfBoundsException.
            Itinerary itinerary = (Itinerary) this.itineraries.get(index_0);
            composerImpl.a0(439222669);
            composerImpl.a0(984001844);
            Function1 onItineraryClick = this.onItineraryClick;
            // The non-short-circuit | runs both checks every time. A new ItinerarySelectedCallback
            // is built and passed to l0 when either check is true or the value from M() equals
            // p2.m_2.a.
            boolean invalid = composerImpl.f(onItineraryClick) | composerImpl.h(itinerary);
            Object it = composerImpl.M();
            if (invalid || it == p2.m_2.a) {
                it = new ItinerarySelectedCallback(itinerary, onItineraryClick);
                composerImpl.l0(it);
            }
            Function0 onClick = (Function0) it;
            composerImpl.q(false);
            ItineraryComponentsKt.ItineraryCard(itinerary, onClick, composerImpl, 0);
            composerImpl.q(false);
        } else {
            composerImpl.U();
        }
        return Unit.INSTANCE;
    }
}
