/*
 * A single shared password event instance that carries no data.
 */
package be.evletor.mivb.mobile.setting.presentation

object Dismissed : PasswordEvent()
