// Stand-in for com.mapbox.maps.extension.style.layers.Layer of the Mapbox Maps style extension (not
// served): a layer keeps its properties as plain data and is added to a Style by bindTo.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer {
    abstract val layerId: String
    internal val properties = LinkedHashMap<String, Any>()

    /** Adds the layer to the style; a layer with the same id is replaced. */
    @JvmOverloads
    fun bindTo(style: Style, position: LayerPosition? = null) {
        style.layers[layerId] = this
    }

    val visibility: Visibility?
        get() = properties["visibility"] as Visibility?

    fun visibility(visibility: Visibility): Layer = apply { properties["visibility"] = visibility }
}
