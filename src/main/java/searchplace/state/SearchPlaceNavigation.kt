/*
 * Sealed root for navigation commands, so a when over its cases can be exhaustive.
 */
package searchplace.state

sealed class SearchPlaceNavigation
