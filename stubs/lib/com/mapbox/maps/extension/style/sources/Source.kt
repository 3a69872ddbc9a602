// Stand-in for com.mapbox.maps.extension.style.sources.Source of the Mapbox Maps style extension (not
// served): a source is added to a Style by bindTo.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String) {
    /** Adds the source to the style; a source with the same id is replaced. */
    fun bindTo(style: Style) {
        style.sources[sourceId] = this
    }
}
