/*
 * Converts a list of PlaceResponse objects into Place objects in the same order. A null list gives
 * an empty list, and any element of another type throws ClassCastException.
 */
package app.search.address;

import be.evletor.mivb.mobile.itinerary.Place;

import app.itinerary2.PlaceResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlaceMapper {
    public static ArrayList toPlaceList(List list) {
        ArrayList result = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                PlaceResponse place = (PlaceResponse) it.next();
                result.add(new Place(place));
            }
        }
        return result;
    }
}
