/*
 * Forwards each OperatorPickerEvent unchanged to the view model's onEvent, so the view model can
 * be passed wherever an (OperatorPickerEvent) -> Unit callback is expected.
 */
package be.evletor.mivb.mobile.galvinor.ui

import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerEvent
import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerViewModel

internal class ActivateTicketOperatorPickerHandler(private val receiver: OperatorPickerViewModel) :
    Function1<OperatorPickerEvent, Unit> {
  public override operator fun invoke(event: OperatorPickerEvent) {
    receiver.onEvent(event)
  }
}
