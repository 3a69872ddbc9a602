/*
 * Applies the captured mapper to the captured list's item at the requested position and returns
 * the result.
 */
package app.search.ui;

import java.util.List;

public final class ListPositionMapper implements functions.CardActions {
    public final functions.CardActions mapper;
    public final List items;

    public ListPositionMapper(functions.CardActions mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        // The position is narrowed from any Number to int; List.get throws
        // IndexOutOfBoundsException when it is negative or not less than the list size.
        int idx = ((Number) index).intValue();
        Object item = items.get(idx);
        return mapper.invoke(item);
    }
}
