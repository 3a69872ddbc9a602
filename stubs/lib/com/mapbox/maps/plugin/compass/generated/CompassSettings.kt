// Stand-in for com.mapbox.maps.plugin.compass.generated.CompassSettings (Mapbox Maps SDK, not served).
package com.mapbox.maps.plugin.compass.generated

data class CompassSettings(
    var enabled: Boolean = true
)
