package app.search.ui;

import java.util.List;

public final class PositionalItemMapper implements functions.CardActions {
    public final functions.CardActions mapper;
    public final List items;

    public PositionalItemMapper(functions.CardActions mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    /**
     * Maps a position to its list item, then applies mapper; invalid positions throw from
     * List.get.
     */
    @Override
    public final Object invoke(Object index) {
        int idx = ((Number) index).intValue();
        Object item = items.get(idx);
        return mapper.invoke(item);
    }
}
