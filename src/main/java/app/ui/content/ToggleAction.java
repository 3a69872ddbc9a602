/*
 * Click callback that pairs a ComposeState update with a call to onClick, with variant choosing
 * the pair. Variant 0 flips the boolean state and passes the new value. Variant 1 passes the
 * current value, reading null as false. The other variants send a fixed event and set the state to
 * TRUE, FALSE or Scan.INSTANCE, some before the event and some after. The second constructor fixes
 * the variant to 6.
 */
package app.ui.content;

import app.account.DeleteAccount;
import app.contract.ui.Scan;
import app.beltefen.presentation.AddButtonClicked;
import app.payment.events.CloseConnectionModal;
import app.payment.events.OnActivateTicketModalDismissed;
import app.payment.events.QrCodeClicked;
import app.payment.events.ShowConnectionModal;

import be.evletor.mivb.mobile.signup.presentation.SignupDirection;
import be.evletor.mivb.mobile.signup.presentation.SignupEvent;

import functions.ActionCallback;
import functions.CardActions;

import lang.Unit;

import runtime.ComposeState;

public final class ToggleAction implements ActionCallback {
    public final int variant;
    public final CardActions onClick;
    /**
     * Holds a Boolean in every variant except 7, which stores Scan.INSTANCE.
     */
    public final ComposeState numberSelected;

    public ToggleAction(CardActions cardActions, ComposeState composeState, int i) {
        this.variant = i;
        this.numberSelected = composeState;
        this.onClick = cardActions;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        boolean z = false;
        // Order differs by variant: 3, 6, 7 and the default set the state before calling onClick,
        // while 2, 4 and 5 set it after. A listener that reads the state during onClick therefore
        // sees different values.
        switch (this.variant) {
            case 0:
                ComposeState composeState = this.numberSelected;
                // The state must hold a non-null Boolean here, otherwise unboxing throws. A true
                // value becomes false, and false becomes true.
                composeState.setValue(Boolean.valueOf(!((Boolean) composeState.getValue()).booleanValue()));
                // Only this variant tolerates a null onClick; every other case calls it
                // unconditionally.
                if (this.onClick != null) {
                    // Passes the value just written, so flipping false to true sends true.
                    Object value = composeState.getValue();
                    ((Boolean) value).getClass();
                    this.onClick.invoke(value);
                    break;
                }
                break;
            case 1:
                // A null state reads as false here, whereas variant 0 would throw on it.
                Boolean bool = (Boolean) this.numberSelected.getValue();
                if (bool != null) {
                    z = bool.booleanValue();
                }
                this.onClick.invoke(Boolean.valueOf(z));
                break;
            case 2:
                CloseConnectionModal closeConnectionModal = CloseConnectionModal.INSTANCE;
                this.onClick.invoke(closeConnectionModal);
                this.numberSelected.setValue(Boolean.FALSE);
                break;
            case 3:
                this.numberSelected.setValue(Boolean.TRUE);
                QrCodeClicked qrCodeClicked = QrCodeClicked.INSTANCE;
                this.onClick.invoke(qrCodeClicked);
                break;
            case 4:
                ShowConnectionModal showConnectionModal = ShowConnectionModal.INSTANCE;
                this.onClick.invoke(showConnectionModal);
                this.numberSelected.setValue(Boolean.TRUE);
                break;
            case 5:
                OnActivateTicketModalDismissed onActivateTicketModalDismissed = OnActivateTicketModalDismissed.INSTANCE;
                this.onClick.invoke(onActivateTicketModalDismissed);
                this.numberSelected.setValue(Boolean.FALSE);
                break;
            case 6:
                this.numberSelected.setValue(Boolean.FALSE);
                DeleteAccount deleteAccount = DeleteAccount.INSTANCE;
                this.onClick.invoke(deleteAccount);
                break;
            case 7:
                // Stores a non-Boolean value, unlike the other variants.
                this.numberSelected.setValue(Scan.INSTANCE);
                AddButtonClicked addButtonClicked = AddButtonClicked.INSTANCE;
                this.onClick.invoke(addButtonClicked);
                break;
            default:
                this.numberSelected.setValue(Boolean.TRUE);
                // Sets the state to TRUE and sends a forward Move event. Any variant outside 0 to
                // 7 takes this branch.
                SignupEvent.Move move = new SignupEvent.Move(SignupDirection.FORWARD);
                this.onClick.invoke(move);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The argument order is swapped compared with the first constructor. Variant 6 sets the state
     * to FALSE, then sends DeleteAccount.
     */
    public ToggleAction(ComposeState composeState, CardActions cardActions) {
        this.variant = 6;
        this.numberSelected = composeState;
        this.onClick = cardActions;
    }
}
