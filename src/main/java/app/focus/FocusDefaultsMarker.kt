/*
 * Declares an empty class with no fields or behaviour.
 */
package app.focus

class FocusDefaultsMarker
