/*
 * Collects lazy list content into ItemIntervals. The constructor runs the scope lambda against
 * this object at once, so every interval is added before the constructor returns. item appends an
 * interval of count items. addHeaderContent appends a single item with no key and a fixed content
 * type, whose content is wrapped in LazyItemContent.
 */
package lazy;

import functions.CardActions;
import functions.ComposeFunction3;

import app.query.QueryDispatcher;

import lazylayout.ItemIntervals;

public final class LazyListScopeImpl extends androidx.compose.foundation.lazy.layout.d_2 {
    public final ItemIntervals intervals = new ItemIntervals();
    @Override
    public final ItemIntervals b() {
        return intervals;
    }

    public LazyListScopeImpl(CardActions scope) {
        // Calls made by the lambda land in intervals, which is already initialised, because field
        // initialisers run first.
        scope.invoke(this);
    }

    public final void item(
            int count,
            CardActions key,
            CardActions contentType,
            androidx.compose.runtime.internal.a_2 content
    ) {
        LazyItemKeyType item = new LazyItemKeyType(key, contentType, content);
        // Adds count items that share one LazyItemKeyType.
        intervals.add(count, item);
    }

    public static void addHeaderContent(LazyListScopeImpl scope, ComposeFunction3 content) {
        ItemIntervals intervals = scope.intervals;
        QueryDispatcher contentType = new QueryDispatcher(13);
        LazyItemContent itemContent = new LazyItemContent(content);
        // The composable wraps itemContent under a fixed key.
        androidx.compose.runtime.internal.a_2 composable = new androidx.compose.runtime.internal.a_2(-857469575, true, itemContent);
        intervals.add(1, new LazyItemKeyType(null, contentType, composable));
    }
}
