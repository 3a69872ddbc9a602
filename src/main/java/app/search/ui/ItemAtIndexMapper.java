/*
 * Resolves an index against the captured list, then applies the captured function to the item
 * found there.
 */
package app.search.ui;

import java.util.List;

public final class ItemAtIndexMapper implements functions.CardActions {
    public final functions.CardActions mapper;
    public final List items;

    public ItemAtIndexMapper(functions.CardActions mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        // The index comes in as a Number and is narrowed to int; an out-of-range index throws
        // IndexOutOfBoundsException before the mapper runs.
        int idx = ((Number) index).intValue();
        Object item = items.get(idx);
        return mapper.invoke(item);
    }
}
