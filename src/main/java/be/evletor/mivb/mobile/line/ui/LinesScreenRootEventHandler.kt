/*
 * Lets LinesViewModel be passed as a plain (LinesEvent) -> Unit callback, forwarding every event
 * unchanged to onEvent.
 */
package be.evletor.mivb.mobile.line.ui

import be.evletor.mivb.mobile.line.presentation.LinesEvent
import be.evletor.mivb.mobile.line.presentation.LinesViewModel

class LinesScreenRootEventHandler(
    private val receiver: LinesViewModel,
) : (LinesEvent) -> Unit {
    override fun invoke(event: LinesEvent) {
        receiver.onEvent(event)
    }
}
