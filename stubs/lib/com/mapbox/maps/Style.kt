// Stand-in for com.mapbox.maps.Style of the Mapbox Maps SDK v11 (not served): a loaded style that
// keeps the layers and sources the app adds to it. The remote style is not fetched: a style loaded from
// a URI starts empty, but for the app's hosted style, which holds the layers the app looks up over
// Mapbox's tiles ("stop", "stop-area", "metrostation-plan-access"); here those layers hold no features.
package com.mapbox.maps

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {
    internal val layers = LinkedHashMap<String, Layer>()
    internal val sources = LinkedHashMap<String, Source>()

    init {
        if (styleURI == "mapbox://styles/example-team/example-style") {
            listOf("stop", "stop-area", "metrostation-plan-access").forEach { SymbolLayer(it, "composite").bindTo(this) }
        }
    }

    fun styleLayerExists(layerId: String): Boolean = layers.containsKey(layerId)

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
