/*
 * Declares an empty class with no members, state or behaviour.
 */
package app.ui.dispatch2

class Placeholder
