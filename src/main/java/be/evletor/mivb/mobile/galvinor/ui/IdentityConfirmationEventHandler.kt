package be.evletor.mivb.mobile.galvinor.ui

import be.evletor.mivb.mobile.galvinor.presentation.EditIdentityEvent
import be.evletor.mivb.mobile.galvinor.presentation.EditIdentityViewModel

@Suppress("FunctionName", "LocalVariableName", "RemoveRedundantQualifierName", "UNUSED_EXPRESSION", "UNCHECKED_CAST")
internal class IdentityConfirmationEventHandler(
  private val `receiver`: EditIdentityViewModel,
) : Function1<EditIdentityEvent, Unit> {
  /**
   * Passes each event straight to EditIdentityViewModel.onEvent, adapting it to a
   * (EditIdentityEvent) -> Unit callback.
   */
  public override operator fun invoke(p0: EditIdentityEvent) {
    this.`receiver`.`onEvent`(p0)
  }
}
