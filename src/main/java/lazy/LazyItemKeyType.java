/*
 * Value stored per interval by LazyListScopeImpl. It holds factories for the item key and content
 * type, plus the composable content that LazyItemContentRenderer calls with the item scope and
 * local index.
 */
package lazy;

import functions.CardActions;
import functions.ComposeFunction4;

/**
 * Describes the content of the item inside {@link LazyListScopeImpl}.
 */
public final class LazyItemKeyType implements lazylayout.IntervalItem {
    public final CardActions key;
    public final CardActions type;
    public final ComposeFunction4 content;

    public LazyItemKeyType(
            CardActions key,
            CardActions type,
            ComposeFunction4 content
    ) {
        this.key = key;
        this.type = type;
        this.content = content;
    }

    @Override
    public final CardActions getKey() {
        return key;
    }

    @Override
    public final CardActions getType() {
        return type;
    }
}
