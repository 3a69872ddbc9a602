/*
 * Lazy list content for one address entry. It reads the item at the given index, shows its label
 * with its icon at small size, and attaches a click action. The action is kept in the composer's
 * remembered slot and is rebuilt only when the item, the click handler or an empty slot calls for
 * it, so the same action object is reused across recompositions.
 */
package app.search.ui;

import app.contract.ui.PlaceSelectAction;

import addresses.AddressRepository;

import be.evletor.mivb.mobile.core.designsystem.component.Size;

import com.google.android.gms.internal.mlkit_vision_barcode.t1_2;

import java.util.List;

import runtime.ComposeStaticLocal;

public final class LazyEntryItem implements functions.ComposeFunction4 {
    public final List items;
    public final functions.CardActions onItemClick;

    public LazyEntryItem(List items, functions.CardActions onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Object composer, Object changedFlags) {
        androidx.compose.foundation.lazy.a_2 scope = (androidx.compose.foundation.lazy.a_2) itemScope;
        int idx = ((Number) index).intValue();
        runtime.Composer composerImpl = (runtime.Composer) composer;
        int changed = ((Number) changedFlags).intValue();
        androidx.compose.runtime.a_2 composerState = (androidx.compose.runtime.a_2) composerImpl;

        // Scope bits left unset by the caller are filled from composerState.f(scope): 4 when it
        // returns true, 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= (composerState.f(scope) ? 4 : 2);
        }
        // Index bits are filled the same way from d(idx): 32 when it returns true, 16 otherwise.
        if ((changed & 48) == 0) {
            changed |= (composerState.d(idx) ? 32 : 16);
        }
        // Skip the item when the composer reports nothing to recompose
        if (!be.evletor.mivb.mobile.R(changed & 1, (changed & 0x93) != 0x92)) {
            composerState.U();
            return lang.Unit.INSTANCE;
        }

        ComposeStaticLocal staticLocal = runtime.ComposeLocals.DEFAULT_LOCAL;
        // Every list element must be an AddressRepository, or this cast throws ClassCastException.
        AddressRepository item = (AddressRepository) items.get(idx);
        composerState.a0(-1568796839);
        // A null label shows as an empty headline rather than failing.
        String headlineText = item.label != null ? item.label : "";
        Integer iconRes = item.iconRes();
        Size size = Size.SMALL;
        composerState.a0(-327696426);
        boolean changedItem = composerState.h(item);
        functions.CardActions onItemClickVal = this.onItemClick;
        boolean changedClick = composerState.f(onItemClickVal);
        Object rememberedValue = composerState.M();
        // A new action is built and stored through l0 when h(item) or f(onItemClick) returns true,
        // or when the slot holds the empty marker; otherwise the remembered action is reused as it
        // is.
        if (changedItem || changedClick || rememberedValue == runtime.EmptyMarker.INSTANCE) {
            PlaceSelectAction action = new PlaceSelectAction(item, onItemClickVal, 1);
            composerState.l0(action);
            rememberedValue = action;
        }
        functions.ActionCallback onClick = (functions.ActionCallback) rememberedValue;
        composerState.q(false);
        t1_2.a(null, headlineText, null, null, iconRes, false, null, false,
                size, onClick, composerState, 100663296, 237);
        composerState.q(false);

        return lang.Unit.INSTANCE;
    }
}
