/*
 * Composable body that emits one tab for each TabItem in items. A tab is selected when its
 * position equals the pager's current page. Each tab gets a remembered CounterStepAction built
 * from its index, onSelect and navState, and a LineTabLambda as its content. navState is handed to
 * both the action and the label, so both work on the same state object. When the flags mark inputs
 * as unchanged and the composer permits it, the whole loop is skipped.
 */
package app.line.ui;

import androidx.compose.material3.u9_2;
import androidx.compose.runtime.ComposerImpl;

import java.util.Iterator;
import java.util.List;

import app.account.TabItem;
import app.banner2.CounterStepAction;

import collections.IndexOverflow;

import composables.ComposableLambdas;

import core.Unit;

import functions.ActionCallback;
import functions.CardActions;
import functions.SuspendFunction2;

import pager.PagerController;

import runtime.ComposeDefaults;
import runtime.ComposeStaticLocal;
import runtime.Composer;
import runtime.EmptyMarker;
import runtime.IntState;

public final class LineListContentLambda implements SuspendFunction2 {
    public final List items;
    public final PagerController listState;
    public final CardActions onSelect;
    public final IntState navState;

    public LineListContentLambda(List items, PagerController listState, CardActions onSelect, IntState navState) {
        this.items = items;
        this.listState = listState;
        this.onSelect = onSelect;
        this.navState = navState;
    }

    @Override
    public final Object invoke(Object observer, Object argObj) {
        Composer composer = (Composer)observer;
        int flags = ((Number)argObj).intValue();
        ComposerImpl composerImpl;
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((flags & 3) == 2 && (composerImpl = (ComposerImpl)composer).A()) {
            composerImpl.U();
            return Unit.INSTANCE;
        }
        ComposeStaticLocal defaults = ComposeDefaults.staticLocal;
        // The index is kept beside the iterator. It can only go negative by int overflow past
        // Integer.MAX_VALUE items, and the check below throws in that case.
        int index = 0;
        Iterator iter = this.items.iterator();
        for (; iter.hasNext(); index++) {
            Object item = iter.next();
            if (index < 0) {
                IndexOverflow.throwIndexOverflow();
                throw null;
            }
            TabItem tabItem = (TabItem)item;
            int itemIndex = index;
            // Selection is taken from the pager's current page, not from navState.
            boolean isSelected = index == this.listState.getCurrentPage();
            ComposerImpl composer2 = (ComposerImpl)composer;
            composer2.a0(-212953511);
            boolean changed = composer2.d(index);
            CardActions onSelectAction = this.onSelect;
            changed |= composer2.f(onSelectAction);
            Object lambda = composer2.M();
            IntState state = this.navState;
            // A new action is built when the index or onSelect changed, or when the slot still
            // holds the EMPTY marker, as on first composition. Otherwise the cached action is
            // reused, so the click callback keeps its identity across recompositions.
            if (changed || lambda == EmptyMarker.EMPTY) {
                Object action = new CounterStepAction(itemIndex, onSelectAction, state, 2);
                composer2.l0(action);
                lambda = action;
            }
            ActionCallback callback = (ActionCallback) lambda;
            composer2.q(false);
            int tabFlags = 24576;
            // A new LineTabLambda is created on every pass and given to rememberLambda under one
            // fixed key.
            u9_2.b(isSelected, callback, null, false, ComposableLambdas.rememberLambda(-749323326, new LineTabLambda(tabItem, itemIndex, state), composer2), 0, 0, composer2, tabFlags);
        }
        ComposeStaticLocal staticLocalEnd = ComposeDefaults.staticLocal;
        return Unit.INSTANCE;
    }
}
