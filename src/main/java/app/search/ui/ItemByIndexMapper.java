/*
 * Fetches the item stored at the given index in the captured list and returns the captured
 * mapper's result for that item.
 */
package app.search.ui;

import java.util.List;

public final class ItemByIndexMapper implements functions.CardActions {
    public final functions.CardActions mapper;
    public final List items;

    public ItemByIndexMapper(functions.CardActions mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        // The index is unboxed from any Number; a position past either end of the list throws
        // IndexOutOfBoundsException, so the mapper is never called.
        int idx = ((Number) index).intValue();
        Object item = items.get(idx);
        return mapper.invoke(item);
    }
}
