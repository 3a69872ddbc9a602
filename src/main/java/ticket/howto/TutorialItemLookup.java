/*
 * Reads the list entry at the given Number index and returns null; an index outside the list
 * throws IndexOutOfBoundsException.
 */
package ticket.howto;

import functions.CardActions;

import java.util.List;

public final class TutorialItemLookup implements CardActions {
    public final List items;

    public TutorialItemLookup(List list) {
        items = list;
    }

    @Override
    public final Object invoke(Object o) {
        int intValue = ((Number) o).intValue();
        items.get(intValue);
        return null;
    }
}
