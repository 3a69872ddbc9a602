// Stand-in for the attribution plugin of the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.attribution, not
// served): keeps its settings; nothing is drawn.
@file:JvmName("AttributionUtils")

package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.attribution.generated.AttributionSettings

interface AttributionPlugin {
    var enabled: Boolean
    var marginBottom: Float
    fun getSettings(): AttributionSettings
    fun updateSettings(block: AttributionSettings.() -> Unit)
}

class AttributionViewPlugin : AttributionPlugin {
    private val settings = AttributionSettings()

    override var enabled: Boolean
        get() = settings.enabled
        set(value) { settings.enabled = value }
    override var marginBottom: Float
        get() = settings.marginBottom
        set(value) { settings.marginBottom = value }

    override fun getSettings() = settings.copy()

    override fun updateSettings(block: AttributionSettings.() -> Unit) = settings.block()
}

val MapView.attribution: AttributionPlugin
    get() = getPlugin<AttributionPlugin>(Plugin.MAPBOX_ATTRIBUTION_PLUGIN_ID)!!
