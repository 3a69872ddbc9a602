// Stand-in for the point annotations of the Mapbox Maps SDK v11
// (com.mapbox.maps.plugin.annotation.generated, not served): options, annotations and their manager,
// kept as plain data.
@file:JvmName("PointAnnotationManagerKt")

package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.AnnotationPluginImpl

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImageBitmap: Bitmap? = null
        private set

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(iconImage: Bitmap) = apply { this.iconImageBitmap = iconImage }
}

class PointAnnotation internal constructor(val id: Long, var point: Point, var iconImageBitmap: Bitmap?)

class PointAnnotationManager internal constructor() {
    private var nextId = 0L
    private val list = ArrayList<PointAnnotation>()

    val annotations: List<PointAnnotation> get() = list

    /** A point is required, as in the real SDK. */
    fun create(option: PointAnnotationOptions): PointAnnotation {
        val point = requireNotNull(option.point) { "point is required" }
        return PointAnnotation(nextId++, point, option.iconImageBitmap).also { list.add(it) }
    }

    fun deleteAll() = list.clear()
}

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    PointAnnotationManager().also { (this as AnnotationPluginImpl).managerList.add(it) }
