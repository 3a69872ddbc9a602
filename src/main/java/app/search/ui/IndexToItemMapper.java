/*
 * Maps an index to a result: the captured list supplies the item at that index, and the captured
 * function converts it.
 */
package app.search.ui;

import java.util.List;

public final class IndexToItemMapper implements functions.CardActions {
    public final functions.CardActions mapper;
    public final List items;

    public IndexToItemMapper(functions.CardActions mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        // Any Number is accepted and narrowed to int; indexes outside the list throw
        // IndexOutOfBoundsException from the list lookup.
        int idx = ((Number) index).intValue();
        Object item = items.get(idx);
        return mapper.invoke(item);
    }
}
