/*
 * Holds a map and its style, together with one layer looked up from that style and a fixed list of
 * layer ids.
 */
package app.core.common

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.getLayer

class StationAccessLayer(val map: MapboxMap?, val style: Style) {

    /**
     * This is null when the style has no layer under this id.
     */
    val layer: Layer? = style.getLayer("metrostation-plan-access")

    val layerIds = listOf("stop", "stop-area", "marketing-campaign")

}
