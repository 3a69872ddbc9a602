// Stand-in for the logo plugin of the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.logo, not
// served): keeps its settings; nothing is drawn.
@file:JvmName("LogoUtils")

package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.logo.generated.LogoSettings

interface LogoPlugin {
    var enabled: Boolean
    var marginBottom: Float
    fun getSettings(): LogoSettings
    fun updateSettings(block: LogoSettings.() -> Unit)
}

class LogoViewPlugin : LogoPlugin {
    private val settings = LogoSettings()

    override var enabled: Boolean
        get() = settings.enabled
        set(value) { settings.enabled = value }
    override var marginBottom: Float
        get() = settings.marginBottom
        set(value) { settings.marginBottom = value }

    override fun getSettings() = settings.copy()

    override fun updateSettings(block: LogoSettings.() -> Unit) = settings.block()
}

val MapView.logo: LogoPlugin
    get() = getPlugin<LogoPlugin>(Plugin.MAPBOX_LOGO_PLUGIN_ID)!!
