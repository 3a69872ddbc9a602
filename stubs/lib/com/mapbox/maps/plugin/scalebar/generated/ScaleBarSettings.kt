// Stand-in for com.mapbox.maps.plugin.scalebar.generated.ScaleBarSettings (Mapbox Maps SDK, not served).
package com.mapbox.maps.plugin.scalebar.generated

data class ScaleBarSettings(
    var enabled: Boolean = true
)
