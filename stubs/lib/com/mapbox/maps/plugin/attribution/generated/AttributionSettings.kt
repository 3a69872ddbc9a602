// Stand-in for com.mapbox.maps.plugin.attribution.generated.AttributionSettings (Mapbox Maps SDK, not served).
package com.mapbox.maps.plugin.attribution.generated

data class AttributionSettings(
    var marginBottom: Float = 0f,
    var enabled: Boolean = true
)
