/*
 * Adapts a three-argument content lambda to the four-argument form used for list items;
 * addHeaderContent wraps header content this way. invoke works out the change flags for the item
 * provider and then either runs the content or calls the composer's U.
 */
package lazy;

import core.UnitValue;

import functions.ComposeFunction3;
import functions.ComposeFunction4;

import runtime.ComposeContext;

/**
 * Runs the content lambda of a single item when the composer asks for it.
 */
public final class LazyItemContent implements ComposeFunction4 {

    public final ComposeFunction3 content;

    public LazyItemContent(ComposeFunction3 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object provider, Object index, Object composerArg, Object changed) {
        androidx.compose.foundation.lazy.a_2 itemProvider = (androidx.compose.foundation.lazy.a_2) provider;
        ((Number) index).intValue();
        ComposeContext composer = (ComposeContext) composerArg;
        int flags = ((Number) changed).intValue();

        // When bits 1 and 2 are both clear, the provider's change state is unknown, so the
        // composer is asked and the answer is recorded as 4 or 2.
        if ((flags & 6) == 0) {
            flags |= ((androidx.compose.runtime.a_2) composer).f(itemProvider) ? 4 : 2;
        }
        // The composer's R receives bit 0 and this test, which is false only when the masked bits
        // equal 130.
        boolean shouldCompose = (flags & 0x83) != 130;
        androidx.compose.runtime.a_2 runtimeComposer = (androidx.compose.runtime.a_2) composer;
        if (runtimeComposer.R(flags & 1, shouldCompose)) {
            // Only the provider's change bits are passed on to the content.
            Integer contentFlags = flags & 14;
            this.content.invoke(itemProvider, runtimeComposer, contentFlags);
        } else {
            runtimeComposer.U();
        }

        return UnitValue.INSTANCE;
    }
}
