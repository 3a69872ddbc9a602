/*
 * Positions map overlays so they stay clear of a sliding-up panel. The positions come from the
 * panel height and the current y offsets of anchor and slider views. adjustFabMargin moves a
 * single floating button. updateLayoutInsets shifts the locate and filter buttons and the Mapbox
 * logo and attribution. With an itinerary and enough free room, it also re-frames the camera
 * around the route using paddings it stores on the MapController.
 */
package app.core.common

import android.view.View
import android.widget.FrameLayout
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Itinerary
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kotlin.math.abs
import kotlin.math.max

/**
 * Adjusts the bottom margin of the FAB so it stays above the sliding-up panel
 *
 * @param fabButton button to adjust
 * @param slidingUpPanel sliding-up panel
 * @param anchorPoint view whose position marks the top of the panel
 * @param navigationButtonLayout layout containing the navigation buttons
 */
fun adjustFabMargin(fabButton: FloatingActionButton, slidingUpPanel: SlidingUpPanelLayout, anchorPoint: View, navigationButtonLayout: View) {
    val params = fabButton.layoutParams as FrameLayout.LayoutParams
    // The margin is the panel part below the anchor plus the navigation layout offset plus 20,
    // with a floor of 20. For example, height 1000, anchor y 600 and nav y 0 give 420; an anchor
    // at y 1100 would give -80, which becomes 20.
    params.bottomMargin = max(slidingUpPanel.height - anchorPoint.y.toInt() + navigationButtonLayout.y.toInt() + 20, 20)
    fabButton.layoutParams = params

}

/**
 * Does nothing unless the controller, slider and root view are all present. Re-framing the camera
 * needs an itinerary, a slider view and a controller.
 */
fun updateLayoutInsets(view: View?, panel: SlidingUpPanelLayout, anchor: View, sliderView: View?, mapController: MapController?, itinerary: Itinerary?) {
    if (mapController != null && sliderView != null && view != null) {
        val layoutParams = view.findViewById<View>(R.id.locate_fab).layoutParams as FrameLayout.LayoutParams
        // abs keeps the margin positive when the slider has moved above its parent's top edge.
        val topMargin = abs(sliderView.y).toInt() + 20

        // The offset is truncated to whole pixels, so the checks below compare whole-pixel values.
        val bottomOffset = (sliderView.y + (panel.height - anchor.y) + 20f).toInt().toFloat()
        mapController.mapView?.let { mapView ->
            mapView.getPlugin<LogoPlugin>("MAPBOX_LOGO_PLUGIN_ID")!!.apply {
                if (marginBottom != bottomOffset) {
                    marginBottom = bottomOffset
                }
            }

            mapView.getPlugin<AttributionPlugin>("MAPBOX_ATTRIBUTION_PLUGIN_ID")!!.apply {
                if (marginBottom != bottomOffset) {
                    marginBottom = bottomOffset
                }
            }
        }

        // Only the top margin changes; the other margins keep their current values.
        layoutParams.setMargins(layoutParams.leftMargin,
            topMargin,
            layoutParams.rightMargin,
            layoutParams.bottomMargin)

        // The filter button is optional in the layout, so it is looked up before use.
        if (view.findViewById<View>(R.id.filter_fab) != null) {
            val filterBtnParams = view.findViewById<View>(R.id.filter_fab).layoutParams as FrameLayout.LayoutParams
            filterBtnParams.setMargins(filterBtnParams.leftMargin, topMargin, filterBtnParams.rightMargin, filterBtnParams.bottomMargin)
        }
    }

    if (itinerary != null && sliderView != null) {
        val topMargin = abs(sliderView.y).toInt() + 20
        val bottomMargin = (sliderView.y + (panel.height - anchor.y)).toInt()
        // Example: top 100 and bottom 400 give 800; the camera is re-framed only if the slider is
        // taller than that.
        if (topMargin + bottomMargin + 300 < sliderView.height) { // only when the visible map area is large enough
            // A null controller returns from the whole function; as this is the last block, only
            // the re-framing is skipped.
            val controller = mapController ?: return
            val defaultPadding = controller.defaultPadding
            val padding = controller.defaultDistance
            val polylinePoints: MutableList<Point> = ArrayList()
            // The route points of every instruction step are gathered into one list for
            // cameraForCoordinates.
            itinerary.instructions?.forEach { instruction ->
                instruction.step?.let { step ->
                    MapController.addPolylinePoints(step, polylinePoints)
                }
            }

            if (topMargin > 0) {
                // With defaultDistance 50 and a top margin of 100, the top inset becomes 150; a
                // zero margin falls back to defaultPadding.
                controller.lastLongitude = (padding + topMargin).toDouble() //topPadding
            } else {
                controller.lastLongitude = defaultPadding
            }
            if (bottomMargin > 0) {
                controller.lastLatitude = (padding + bottomMargin).toDouble() // bottom padding
            } else {
                controller.lastLatitude = defaultPadding
            }
            controller.mapView?.getMapboxMap()?.let { mapboxMap ->
                val cameraOptions = mapboxMap.cameraForCoordinates(polylinePoints,
                    EdgeInsets(controller.lastLongitude, controller.defaultPadding, controller.lastLatitude, controller.defaultPadding), null, null)
                mapboxMap.setCamera(cameraOptions)
            }
        }
    }
}
