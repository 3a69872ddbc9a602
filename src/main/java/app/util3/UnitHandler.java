package app.util3;

import user.model.ItineraryEvent;

/**
 * Consumes each collected event without acting on it and always returns pv.j_2.a.
 */
public final class UnitHandler implements rw.f_2 {
    public static final UnitHandler INSTANCE = new UnitHandler();

    @Override
    public final Object g(Object o, tv.c_2 continuation) {
        // The cast throws ClassCastException for anything other than an ItineraryEvent.
        ItineraryEvent event = (ItineraryEvent) o;
        return pv.j_2.a;
    }
}
