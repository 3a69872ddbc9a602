/*
 * Sealed root, so only classes in the same module and package may extend State.
 */
package app.state

sealed class State
