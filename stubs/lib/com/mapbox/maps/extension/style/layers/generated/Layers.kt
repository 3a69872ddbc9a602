// Stand-in for the generated layers of the Mapbox Maps style extension
// (com.mapbox.maps.extension.style.layers.generated, not served): SymbolLayer and LineLayer with the
// properties the app sets, kept as plain data.
package com.mapbox.maps.extension.style.layers.generated

import androidx.annotation.ColorInt
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

/**
 * Property getters here read values kept on the layer object whether or not it is bound, while the
 * real layer reads them from the style it is bound to.
 */
class SymbolLayer(override val layerId: String, val sourceId: String) : Layer() {
    val filter: Expression?
        get() = properties["filter"] as Expression?

    fun filter(filter: Expression): SymbolLayer = apply { properties["filter"] = filter }
}

class LineLayer(override val layerId: String, val sourceId: String) : Layer() {
    val lineCap: LineCap? get() = properties["line-cap"] as LineCap?
    val lineJoin: LineJoin? get() = properties["line-join"] as LineJoin?
    val lineWidth: Double? get() = properties["line-width"] as Double?
    val lineColorAsColorInt: Int? get() = properties["line-color"] as Int?

    fun lineCap(lineCap: LineCap): LineLayer = apply { properties["line-cap"] = lineCap }
    fun lineJoin(lineJoin: LineJoin): LineLayer = apply { properties["line-join"] = lineJoin }
    fun lineWidth(lineWidth: Double): LineLayer = apply { properties["line-width"] = lineWidth }
    fun lineColor(@ColorInt lineColor: Int): LineLayer = apply { properties["line-color"] = lineColor }
    fun lineDasharray(lineDasharray: List<Double>): LineLayer = apply { properties["line-dasharray"] = lineDasharray }
}
