/*
 * Turns an index into a call on mapper: the argument, any Number, is truncated to an int, items
 * supplies that element, and mapper's result is returned.
 */
package app.itinerary.ui;

import java.util.List;

public final class IndexedListMapper implements dw.c_2 {
        public final dw.c_2 mapper;

        public final List items;

        public IndexedListMapper(dw.c_2 mapper, List items) {
            this.mapper = mapper;
            this.items = items;
        }

        @Override
        public Object invoke(Object o) {
            int index = ((Number) o).intValue();
            Object value = items.get(index);
            return mapper.invoke(value);
        }
    }
