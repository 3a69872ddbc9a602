// Stand-in for com.mapbox.maps.Style of the Mapbox Maps SDK v11 (not served): a loaded style that
// keeps the layers and sources the app adds to it. The remote style is not fetched: a style loaded from
// a URI starts empty, but for the app's hosted style, which holds the layers the app looks up over
// Mapbox's tiles ("stop", "stop-area", "marketing-campaign", "metrostation-plan-access") on source "composite".
// No tiles are loaded: tests may hand in the "composite" source's features as GeoJSON, a feature's "type"
// property telling which layer draws it ("stop-area" and "marketing-campaign" filter on it; "stop" has no
// filter until the app sets one).
package com.mapbox.maps

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {
    internal val layers = LinkedHashMap<String, Layer>()
    internal val sources = LinkedHashMap<String, Source>()

    init {
        if (styleURI == "mapbox://styles/example-team/example-style") {
            SymbolLayer("stop", "composite").bindTo(this)
            listOf("stop-area", "marketing-campaign").forEach { SymbolLayer(it, "composite").filter(typeIs(it)).bindTo(this) }
            SymbolLayer("metrostation-plan-access", "composite").bindTo(this)
        }
    }

    /** ["==", ["get", "type"], type] */
    private fun typeIs(type: String): Expression = Expression.ExpressionBuilder("==")
        .addArgument(Expression.ExpressionBuilder("get").literal("type").build()).literal(type).build()

    fun styleLayerExists(layerId: String): Boolean = layers.containsKey(layerId)

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
