// Stand-in for com.mapbox.maps.Style of the Mapbox Maps SDK v11 (not served): a loaded style that
// keeps the layers and sources the app adds to it. The layers of the remote style are not fetched,
// so a style loaded from a URI starts empty.
package com.mapbox.maps

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {
    internal val layers = LinkedHashMap<String, Layer>()
    internal val sources = LinkedHashMap<String, Source>()

    fun styleLayerExists(layerId: String): Boolean = layers.containsKey(layerId)

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
