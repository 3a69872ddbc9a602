// Stand-in for the rendered-feature query types of the Mapbox Maps SDK v11 (com.mapbox.maps, not served):
// RenderedQueryGeometry (a screen point), RenderedQueryOptions, QueriedFeature, QueriedRenderedFeature,
// QueryRenderedFeaturesCallback and Cancelable, as MapboxMap.queryRenderedFeatures takes and gives them.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature

class RenderedQueryGeometry(val screenCoordinate: ScreenCoordinate)

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)

class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?, val state: Value)

class QueriedRenderedFeature(val queriedFeature: QueriedFeature, val layers: List<String>)

fun interface QueryRenderedFeaturesCallback {
    fun run(features: Expected<String, List<QueriedRenderedFeature>>)
}

fun interface Cancelable {
    fun cancel()
}
