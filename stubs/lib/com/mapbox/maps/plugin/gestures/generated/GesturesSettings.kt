// Stand-in for com.mapbox.maps.plugin.gestures.generated.GesturesSettings (Mapbox Maps SDK, not
// served): the gesture settings the app reads and changes.
package com.mapbox.maps.plugin.gestures.generated

import com.mapbox.maps.ScreenCoordinate

data class GesturesSettings(
    var scrollEnabled: Boolean = true,
    var focalPoint: ScreenCoordinate? = null
)
