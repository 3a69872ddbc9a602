/*
 * Draws the toggle button below a card's list. Nothing is emitted when the item list is empty.
 * Otherwise it emits a small secondary button whose label depends on expanded and whose click
 * sends the negated state through onToggle, using a ToggleAction in mode 0. The click action is
 * kept in the composer and rebuilt only when onToggle or expanded changes.
 */
package app.stop.ui;

import androidx.compose.runtime.ComposerImpl;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType;
import be.evletor.mivb.mobile.core.designsystem.component.Size;

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2;

import dw.ActionCallback;
import dw.CardActions;
import dw.SuspendFunction2;

import java.util.List;

import p2.ComposeDefaults;
import p2.ComposeStaticLocal;
import p2.Composer;
import p2.EmptyMarker;

import pv.Unit;

public final class SeeMoreButtonContent implements SuspendFunction2 {
    public final List items;
    public final boolean expanded;
    public final CardActions onToggle;

    public SeeMoreButtonContent(List items, boolean expanded, CardActions onToggle) {
        this.items = items;
        this.expanded = expanded;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ComposerImpl composerImpl;
        Composer composer = (Composer) composerObject;
        // When the low two bits of changedObject equal 2 and composerImpl.A() is true, U() is
        // called and the function returns before any button is built.
        if ((((Number) changedObject).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).A()) {
            composerImpl.U();
            return Unit.INSTANCE;
        }
        ComposeStaticLocal composeStaticLocal = ComposeDefaults.staticLocal;
        // A card without items gets no toggle at all.
        if (!this.items.isEmpty()) {
            boolean z = this.expanded;
            // The label comes from one of two string resources, chosen by expanded.
            String b = i2_2.b(z ? R.string.general_see_more_button : R.string.Gen_Card_Button_ShowLess, composer);
            Size size = Size.SMALL;
            ButtonType buttonType = ButtonType.SECONDARY;
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.a0(-218548047);
            CardActions onToggle = this.onToggle;
            // The non-short-circuit | makes both composer calls run every time, even when the
            // first already reports a change.
            boolean f = composerImpl2.f(onToggle) | composerImpl2.g(z);
            Object remembered = composerImpl2.M();
            // Rebuilding on an expanded change matters because a cached ToggleAction keeps its old
            // value. For example, after expanded goes from false to true, a stale action would
            // still send SeeMoreOrLessClicked(true) instead of false.
            if (f || remembered == EmptyMarker.EMPTY) {
                remembered = new ToggleAction(onToggle, z, 0);
                composerImpl2.l0(remembered);
            }
            ActionCallback onClick = (ActionCallback) remembered;
            composerImpl2.q(false);
            // The label, ButtonType.SECONDARY, Size.SMALL and the click action are passed to
            // t1_2.a along with two constant int flags.
            t1_2.a(null, b, buttonType, null, null, false, null, false, size, onClick, composerImpl2, 100663680, 249);
        }
        return Unit.INSTANCE;
    }
}
