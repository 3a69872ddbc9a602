/*
 * A singleton State value, so every reference is the same object instance.
 */
package app.state

object FirstState: State()
