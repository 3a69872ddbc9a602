/*
 * A payment event with no payload; as a data object it has a single instance.
 */
package app.payment.events

data object PayClicked: PaymentEvent()
