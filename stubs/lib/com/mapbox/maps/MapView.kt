// Stand-in for com.mapbox.maps.MapView of the Mapbox Maps SDK v11 (not served): a plain FrameLayout
// that owns a MapboxMap (camera, style, layers) and the plugins the app asks for by id (gestures with
// their click listeners, compass, logo, attribution, scale bar, annotations). A tap on the view is
// passed to the map click listeners with the tapped coordinate. Nothing is drawn.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.annotation.AnnotationPluginImpl
import com.mapbox.maps.plugin.attribution.AttributionViewPlugin
import com.mapbox.maps.plugin.compass.CompassViewPlugin
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl
import com.mapbox.maps.plugin.logo.LogoViewPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPluginImpl

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mapboxMap: MapboxMap = MapboxMap(this)

    private val plugins: Map<String, Any> = mapOf(
        Plugin.MAPBOX_GESTURES_PLUGIN_ID to GesturesPluginImpl(),
        Plugin.MAPBOX_COMPASS_PLUGIN_ID to CompassViewPlugin(),
        Plugin.MAPBOX_LOGO_PLUGIN_ID to LogoViewPlugin(),
        Plugin.MAPBOX_ATTRIBUTION_PLUGIN_ID to AttributionViewPlugin(),
        Plugin.MAPBOX_SCALEBAR_PLUGIN_ID to ScaleBarPluginImpl(),
        Plugin.MAPBOX_ANNOTATION_PLUGIN_ID to AnnotationPluginImpl()
    )

    @Deprecated("Use the mapboxMap property")
    @JvmName("getMapboxMapDeprecated")
    fun getMapboxMap(): MapboxMap = mapboxMap

    @Suppress("UNCHECKED_CAST")
    fun <T> getPlugin(id: String): T? = plugins[id] as T?

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val point = mapboxMap.coordinateForPixel(ScreenCoordinate(event.x.toDouble(), event.y.toDouble()))
            (plugins[Plugin.MAPBOX_GESTURES_PLUGIN_ID] as GesturesPluginImpl).dispatchClick(point)
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
