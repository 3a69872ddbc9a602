/*
 * Packs three unrelated click actions into one ActionCallback. Each constructor fixes mode and
 * stores its arguments in the shared Object fields. invoke then casts those fields back to the
 * types that mode's constructor stored. Mode 0 handles the location-request continue step of
 * onboarding, mode 1 sets one of three flags from a permissions state, and mode 2 deletes the card
 * a pager shows. Reading fields under a mode other than the one the constructor set fails with
 * ClassCastException.
 */
package callbacks;

import androidx.compose.foundation.pager.d_2;
import androidx.navigation.NavController;

import app.account.OnBoardingSeen;

import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen;
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction;
import be.evletor.mivb.mobile.onboarding.presentation.ButtonType;
import be.evletor.mivb.mobile.onboarding.presentation.OnBoardingEvent;

import com.google.accompanist.permissions.MutableMultiplePermissionsState;

import compose.ComposeState;
import compose.ReadableState;

import core.Unit;

import functions.ActionCallback;
import functions.CardActions;

import java.util.List;

import permissions.PermissionState;

public final class PermissionAction implements ActionCallback {

    /**
     * Only the constructors set this. It is 0 for the one taking a PermissionState, 1 for the one
     * taking a MutableMultiplePermissionsState, and 2 for the one taking CardActions and a List.
     */
    public final int mode;
    public final Object source;
    /**
     * This is the only field whose type is the same in every mode. Modes 0 and 2 set it to false,
     * and mode 1 sets it to true when b() holds.
     */
    public final ComposeState state;
    public final Object dependency;
    public final Object firstTarget;
    public final Object secondTarget;

    public PermissionAction(PermissionState permissionState, NavController navController, CardActions cardActions, CardActions cardActions2, ComposeState composeState) {
        this.mode = 0;
        this.source = permissionState;
        this.dependency = navController;
        this.firstTarget = cardActions;
        this.secondTarget = cardActions2;
        this.state = composeState;
    }

    @Override
    public final Object invoke() {
        ComposeState composeState = this.state;
        switch (this.mode) {
            case 0:
                PermissionState permissionState = (PermissionState) this.source;
                NavController navController = (NavController) this.dependency;
                CardActions cardActions = (CardActions) this.firstTarget;
                CardActions cardActions2 = (CardActions) this.secondTarget;
                // With a null permission state, no branch runs. Otherwise a() true calls s() on
                // the navigator, else b() true clears the flag, else c() is called.
                if (permissionState != null && ((MutableMultiplePermissionsState) permissionState).a()) {
                    navController.s();
                } else if (permissionState != null && ((MutableMultiplePermissionsState) permissionState).b()) {
                    composeState.setValue(Boolean.FALSE);
                } else if (permissionState != null) {
                    ((MutableMultiplePermissionsState) permissionState).c();
                }
                // Both events fire on every mode-0 call, whichever branch ran, even with a null
                // permission state. The button event goes first, then OnBoardingSeen.
                cardActions.invoke(new OnBoardingEvent.ButtonClickedEvent(ButtonType.LOCATION_REQUEST_CONTINUE));
                cardActions2.invoke(OnBoardingSeen.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                PermissionState permissionState2 = (PermissionState) this.source;
                ReadableState readableState = (ComposeState) this.dependency;
                ComposeState composeState2 = (ComposeState) this.firstTarget;
                ComposeState composeState3 = (ComposeState) this.secondTarget;
                MutableMultiplePermissionsState mutableMultiplePermissionsState = (MutableMultiplePermissionsState) permissionState2;
                // Mode 1 has no null check, so it needs a non-null permissions state. Exactly one
                // flag becomes true: the shared state when b() holds, else the first target when
                // the dependency flag reads true, else the second target after c() is called.
                if (mutableMultiplePermissionsState.b()) {
                    composeState.setValue(Boolean.TRUE);
                } else if (((Boolean) readableState.getValue()).booleanValue()) {
                    composeState2.setValue(Boolean.TRUE);
                } else {
                    mutableMultiplePermissionsState.c();
                    composeState3.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                CardActions cardActions3 = (CardActions) this.firstTarget;
                List cards = (List) this.source;
                d_2 pagerState = (d_2) this.dependency;
                ComposeState composeState4 = (ComposeState) this.secondTarget;
                // k() is used as the list index, so it must lie in 0..size-1 or List.get throws.
                // The delete action is sent before both flags are cleared.
                cardActions3.invoke(new AddPersoCardAction.Delete((Beltefen) cards.get(pagerState.k())));
                composeState.setValue(Boolean.FALSE);
                composeState4.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }

    public PermissionAction(CardActions cardActions, List list, d_2 pagerState, ComposeState composeState, ComposeState composeState2) {
        this.mode = 2;
        this.firstTarget = cardActions;
        this.source = list;
        this.dependency = pagerState;
        this.state = composeState;
        this.secondTarget = composeState2;
    }

    public PermissionAction(MutableMultiplePermissionsState mutableMultiplePermissionsState, ComposeState composeState, ComposeState composeState2, ComposeState composeState3, ComposeState composeState4) {
        this.mode = 1;
        this.source = mutableMultiplePermissionsState;
        this.state = composeState;
        this.dependency = composeState2;
        this.firstTarget = composeState3;
        this.secondTarget = composeState4;
    }
}
