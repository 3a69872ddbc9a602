// Stand-in for the gestures plugin of the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.gestures, not
// served): keeps the map click listeners and the gesture settings; MapView passes taps to it.
@file:JvmName("GesturesUtils")

package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import java.util.concurrent.CopyOnWriteArrayList

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

interface GesturesPlugin {
    var focalPoint: ScreenCoordinate?
    fun getSettings(): GesturesSettings
    fun updateSettings(block: GesturesSettings.() -> Unit)
    fun addOnMapClickListener(onMapClickListener: OnMapClickListener)
    fun removeOnMapClickListener(onMapClickListener: OnMapClickListener)
}

class GesturesPluginImpl : GesturesPlugin {
    private val settings = GesturesSettings()
    private val clickListeners = CopyOnWriteArrayList<OnMapClickListener>()

    override var focalPoint: ScreenCoordinate?
        get() = settings.focalPoint
        set(value) { settings.focalPoint = value }

    override fun getSettings() = settings.copy()

    override fun updateSettings(block: GesturesSettings.() -> Unit) = settings.block()

    override fun addOnMapClickListener(onMapClickListener: OnMapClickListener) {
        // A listener added twice stays in this list twice, so it can run twice per click; the SDK
        // keeps its click listeners in a set, where a second add does nothing.
        clickListeners.add(onMapClickListener)
    }

    override fun removeOnMapClickListener(onMapClickListener: OnMapClickListener) {
        clickListeners.remove(onMapClickListener)
    }

    /** Listeners run last-added first; the first that returns true consumes the click. */
    internal fun dispatchClick(point: Point): Boolean = clickListeners.reversed().any { it.onMapClick(point) }
}

val MapView.gestures: GesturesPlugin
    get() = getPlugin<GesturesPlugin>(Plugin.MAPBOX_GESTURES_PLUGIN_ID)!!

fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) =
    view.gestures.addOnMapClickListener(onMapClickListener)

fun MapboxMap.removeOnMapClickListener(onMapClickListener: OnMapClickListener) =
    view.gestures.removeOnMapClickListener(onMapClickListener)
