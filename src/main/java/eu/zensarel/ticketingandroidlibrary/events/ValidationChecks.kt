/*
 * Extension check that decides, per network id, whether a validation event still lacks a usable
 * validation for a given passenger count.
 */
package eu.zensarel.ticketingandroidlibrary.events

import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

// True unless a matching history entry exists and the network's bar codes are present.
fun ValidationEvent.isValidationMissing(networkId: Int, numberOfPassenger: Int): Boolean {
    try {
        val sortedEvents = this.getValidationHistoryEntries()
            .sortedWith(ValidationHistoryComparator())
        // Takes the first entry, in comparator order, for the network whose passengerNumber is at
        // least the requested count. For example, a request for 2 matches an entry with
        // passengerNumber 3 but not one with 1.
        val found = sortedEvents.find {
            it.networkId == networkId && it.passengerNumber >= numberOfPassenger
        }
        // Networks 1, 2 and 3 each need both a matching entry and non-empty bar codes from their
        // own getter (SNCB, STIB, De Lijn). Any other id is always reported as missing.
        when (networkId) {
            2 -> {

                return !(found != null && getStibBarCodes().isNotEmpty())

            }

            3 -> {
                return !(found != null && getDelijnBarCodes().isNotEmpty())

            }

            1 -> {
                if (found != null) {
                    if (getSncbBarCodes().isEmpty()) {
                        return true
                    } else {
                        return false
                    }
                }
                return true
            }

            else -> {
                return true
            }
        }
    } catch (e: Exception) {
        // Any exception is logged and treated as missing, so an error never reports a validation
        // as present.
        ErrorUtils.logException(e)
        return true

    }
}
