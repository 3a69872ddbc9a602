/*
 * Holds an activation date and time with an optional sequence number.
 */
package eu.zensarel.ticketingandroidlibrary.validation2

import java.util.Date

class ActivationInfo(val activationDateAndTime: Date, val sequenceNumber: Int? = null)
