/*
 * AccountEvent singleton that an exhaustive when over AccountEvent must handle.
 */
package app.account

data object NeedHelpClicked : AccountEvent()
