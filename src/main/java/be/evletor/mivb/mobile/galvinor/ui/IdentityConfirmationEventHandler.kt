/*
 * Passes every EditIdentityEvent unchanged to EditIdentityViewModel.onEvent, so the view model can
 * serve as a plain (EditIdentityEvent) -> Unit callback.
 */
package be.evletor.mivb.mobile.galvinor.ui

import be.evletor.mivb.mobile.galvinor.presentation.EditIdentityEvent
import be.evletor.mivb.mobile.galvinor.presentation.EditIdentityViewModel

internal class IdentityConfirmationEventHandler(
  private val receiver: EditIdentityViewModel,
) : Function1<EditIdentityEvent, Unit> {
  public override operator fun invoke(event: EditIdentityEvent) {
    receiver.onEvent(event)
  }
}
