/*
 * A singleton State value, told apart from FirstState by object identity.
 */
package app.state

object SecondState: State()
