// Stand-in for the scalebar plugin of the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.scalebar, not
// served): keeps its settings; nothing is drawn.
@file:JvmName("ScaleBarUtils")

package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.scalebar.generated.ScaleBarSettings

interface ScaleBarPlugin {
    var enabled: Boolean
    fun getSettings(): ScaleBarSettings
    fun updateSettings(block: ScaleBarSettings.() -> Unit)
}

class ScaleBarPluginImpl : ScaleBarPlugin {
    private val settings = ScaleBarSettings()

    override var enabled: Boolean
        get() = settings.enabled
        set(value) { settings.enabled = value }

    override fun getSettings() = settings.copy()

    override fun updateSettings(block: ScaleBarSettings.() -> Unit) = settings.block()
}

val MapView.scalebar: ScaleBarPlugin
    get() = getPlugin<ScaleBarPlugin>(Plugin.MAPBOX_SCALEBAR_PLUGIN_ID)!!
