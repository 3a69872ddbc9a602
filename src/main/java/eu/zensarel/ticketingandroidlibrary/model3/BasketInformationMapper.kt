/*
 * Converts the parsed basket payload into the library's BasketInformation, mapping each tariff
 * with toTariff and passing information on as transactionId.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketInformation
import eu.zensarel.ticketingandroidlibrary.tariff2.toTariff
import eu.zensarel.ticketingandroidlibrary.time.logException

fun BasketInformation2.toBasketInformation(): BasketInformation {
	// Any exception from a tariff conversion is logged and swallowed, so the caller gets a
	// BasketInformation built with no arguments rather than a partial one; a null tariffs array
	// stays null and does not throw.
	return try {
		BasketInformation(tariffs = tariffs?.map { it.toTariff() }?.toTypedArray(), transactionId = information)
	} catch (e: Exception) {
		logException(e)
		BasketInformation()
	}
}
