// Stand-in for com.mapbox.maps.extension.style.sources.generated.GeoJsonSource of the Mapbox Maps
// style extension (not served): keeps its GeoJSON data (geojson types of the served mapbox-sdk-geojson).
@file:JvmName("GeoJsonSourceKt")

package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(builder: Builder) : Source(builder.sourceId) {
    /** The source data as GeoJSON text, or null if none was given. */
    val data: String? = builder.data

    class Builder(val sourceId: String) {
        internal var data: String? = null

        fun feature(value: Feature) = apply { data = value.toJson() }
        fun featureCollection(value: FeatureCollection) = apply { data = value.toJson() }
        fun geometry(value: Geometry) = apply { data = value.toJson() }
        fun build() = GeoJsonSource(this)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
