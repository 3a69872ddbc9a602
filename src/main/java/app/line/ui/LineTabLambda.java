/*
 * Draws the text label of one tab using the item's title and the large text style. When this tab's
 * index equals the shared IntState's value, the label is bold in the selected color. Otherwise it
 * is regular weight in the unselected color. Composition is skipped when the flags mark inputs as
 * unchanged and the composer allows it.
 */
package app.line.ui;

import androidx.compose.material3.ja_2;
import androidx.compose.runtime.ComposerImpl;

import app.account.TabItem;
import app.theme.Colors;
import app.theme.Typography;

import core.Unit;

import font.TextWeight;

import functions.SuspendFunction2;

import runtime.ComposeDefaults;
import runtime.ComposeStaticLocal;
import runtime.Composer;
import runtime.IntState;
import runtime.IntStateImpl;

public final class LineTabLambda implements SuspendFunction2 {
    public final TabItem lineItem;
    public final int index;
    public final IntState state;

    public LineTabLambda(TabItem lineItem, int index, IntState state) {
        this.lineItem = lineItem;
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer)composerObj;
        int flags = ((Number)flagsObj).intValue();
        ComposerImpl composerImpl;
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((flags & 3) == 2 && (composerImpl = (ComposerImpl)composer).A()) {
            composerImpl.U();
        } else {
            ComposeStaticLocal defaults = ComposeDefaults.staticLocal;
            String title = this.lineItem.title;
            // A default Typography is built on every call, and only its textLg style is used.
            Typography typography = new Typography(null, null, null, null, null, null, 63, null);
            // The cast requires the state to be an IntStateImpl. Any other IntState implementation
            // throws ClassCastException here.
            IntStateImpl currentState = (IntStateImpl) this.state;
            int currentIndex = currentState.getIntValue();
            int tabIndex = this.index;
            TextWeight fontWeight;
            // For example, with index 2 and a state value of 2 the label is bold. With a state
            // value of 0 it is regular.
            if (tabIndex == currentIndex) {
                TextWeight.Companion.getClass();
                fontWeight = TextWeight.bold;
            } else {
                TextWeight.Companion.getClass();
                fontWeight = TextWeight.regular;
            }
            long textColor = 0L;
            int defaultTextColor = 0;
            // The state is read a second time instead of reusing currentIndex, so weight and color
            // each come from their own read.
            long selectedColor = (tabIndex == currentState.getIntValue()) ? Colors.selectedText : Colors.unselectedText;
            ja_2.b(title, null, selectedColor, (long)defaultTextColor, fontWeight, textColor, null, null, textColor, defaultTextColor, false, defaultTextColor, defaultTextColor, typography.textLg, composer, defaultTextColor, defaultTextColor, 131002);
        }
        return Unit.INSTANCE;
    }
}
