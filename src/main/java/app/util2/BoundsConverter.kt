/*
 * Converts a RawBounds into a new Bounds with the same start and end.
 */
package app.util2

import v8.Bounds
import v8.RawBounds

public fun RawBounds.copy(): Bounds = Bounds(start, end)
