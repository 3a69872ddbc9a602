// Stand-in for com.mapbox.maps.plugin.logo.generated.LogoSettings (Mapbox Maps SDK, not served).
package com.mapbox.maps.plugin.logo.generated

data class LogoSettings(
    var marginBottom: Float = 0f,
    var enabled: Boolean = true
)
