/*
 * Wraps a Bounds id; StartStopTokenStore keeps one token per id.
 */
package app.work

import app.stopinfo.Bounds

class StartStopToken(
    val id: Bounds
)
