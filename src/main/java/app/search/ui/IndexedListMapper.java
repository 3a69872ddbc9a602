/*
 * Looks up the list item at a given index and returns whatever the captured mapper produces for
 * it.
 */
package app.search.ui;

import java.util.List;

public final class IndexedListMapper implements functions.CardActions {
    public final functions.CardActions mapper;
    public final List items;

    public IndexedListMapper(functions.CardActions mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        // The boxed index is narrowed with intValue; a value outside zero to size minus one makes
        // the lookup throw IndexOutOfBoundsException.
        int idx = ((Number) index).intValue();
        Object item = items.get(idx);
        return mapper.invoke(item);
    }
}
