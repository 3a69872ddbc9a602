/*
 * Turns a list position into a value by fetching the item at that position in the captured list
 * and passing it to the captured function.
 */
package app.search.ui;

import java.util.List;

public final class IndexLookupMapper implements functions.CardActions {
    public final functions.CardActions mapper;
    public final List items;

    public IndexLookupMapper(functions.CardActions mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        // The index may be any boxed Number and is narrowed with intValue; a position outside the
        // list throws IndexOutOfBoundsException.
        int idx = ((Number) index).intValue();
        Object item = items.get(idx);
        return mapper.invoke(item);
    }
}
