/*
 * Runs one of two click actions by the kind given at construction. Kind 0 invokes the source as a
 * dw.a_2 and then reports AddButtonClicked to onResult. Any other kind reads the place field of an
 * AddressRepository source and passes it on.
 */
package app.contract.ui;

import address.AddressRepository;

import app.beltefen.presentation.AddButtonClicked;

import be.evletor.mivb.mobile.itinerary.Place;

public final class PlaceSelectAction implements dw.a_2 {
    public final int kind;
    public final dw.c_2 onResult;
    public final Object source;

    public PlaceSelectAction(Object source, dw.c_2 onResult, int kind) {
        this.kind = kind;
        this.source = source;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ((dw.a_2) source).invoke();
                    onResult.invoke(AddButtonClicked.INSTANCE);
                    return pv.j_2.a;
                }
            default:
                {
                    Place place = ((AddressRepository) source).place;
                    // With no place set nothing is reported, so on this path onResult only ever
                    // receives a non-null Place.
                    if (place != null) {
                        onResult.invoke(place);
                    }
                    return pv.j_2.a;
                }
        }
    }
}
