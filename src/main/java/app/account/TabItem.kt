/*
 * Immutable tab description with a required title and two optional icons that default to null.
 */
package app.account

import icons.Icon

data class TabItem(val title: String, val selectedIcon: Icon? = null, val unselectedIcon: Icon? = null)
