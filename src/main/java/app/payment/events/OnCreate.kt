/*
 * PaymentEvent singleton without data, declared in the sealed class's own package.
 */
package app.payment.events

data object OnCreate : PaymentEvent()
