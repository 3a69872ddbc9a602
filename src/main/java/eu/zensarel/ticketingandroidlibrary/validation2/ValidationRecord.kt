/*
 * Holds a validation date; the kind and first date are constructor parameters only and are not
 * kept.
 */
package eu.zensarel.ticketingandroidlibrary.validation2

import eu.zensarel.ticketingandroidlibrary.validation.ClimbType
import java.util.Date

class ValidationRecord(val validationDate:  Date, validationKind: ClimbType, validationFirstDateAndTime: Date)
