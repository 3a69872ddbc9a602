// Stand-in for the compass plugin of the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.compass, not
// served): keeps its settings; nothing is drawn.
@file:JvmName("CompassUtils")

package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.compass.generated.CompassSettings

interface CompassPlugin {
    var enabled: Boolean
    fun getSettings(): CompassSettings
    fun updateSettings(block: CompassSettings.() -> Unit)
}

class CompassViewPlugin : CompassPlugin {
    private val settings = CompassSettings()

    override var enabled: Boolean
        get() = settings.enabled
        set(value) { settings.enabled = value }

    override fun getSettings() = settings.copy()

    override fun updateSettings(block: CompassSettings.() -> Unit) = settings.block()
}

val MapView.compass: CompassPlugin
    get() = getPlugin<CompassPlugin>(Plugin.MAPBOX_COMPASS_PLUGIN_ID)!!
