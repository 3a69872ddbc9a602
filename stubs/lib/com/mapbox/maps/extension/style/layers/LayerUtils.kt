// Stand-in for the layer helpers of the Mapbox Maps style extension (LayerUtils, not served).
@file:JvmName("LayerUtils")

package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

/** The layer with this id in the style, or null. */
fun Style.getLayer(layerId: String): Layer? = layers[layerId]
