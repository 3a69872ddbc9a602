/*
 * Holds an optional activation time gap, kept through code shrinking by Keep.
 */
package eu.zensarel.ticketingandroidlibrary.shared.validation.addons

import androidx.annotation.Keep

@Keep
class ValidationResponse(
    var activationTimeGap: Int? = null)
