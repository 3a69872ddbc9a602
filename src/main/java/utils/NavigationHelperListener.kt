package utils

import android.view.View
import android.view.ViewTreeObserver
import app.core.common.MapController2
import be.evletor.mivb.mobile.itinerary.Itinerary
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * The itinerary overview's map helper, run on every layout pass and every slide of its sliding
 * panel: the floating button rides just above the panel's top edge, and the map frames the whole
 * itinerary in the part the panel leaves free.
 */
class NavigationHelperListener(
    private val panel: SlidingUpPanelLayout,
    private val button: View,
    private val container: View,
    private val mapView: MapView,
    private val root: View,
    private val mapController: MapController2,
    private val itinerary: Itinerary?,
) : ViewTreeObserver.OnGlobalLayoutListener, SlidingUpPanelLayout.PanelSlideListener {
    /** The panel's top edge last framed for, so a pass that moved nothing changes nothing. */
    private var framedTop = -1

    override fun onGlobalLayout() = update()

    override fun onPanelSlide(panel: View, slideOffset: Float) = update()

    override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {}

    private fun update() {
        val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
        val panelAt = IntArray(2).also { container.getLocationInWindow(it) }
        val panelTop = panelAt[1] - rootAt[1]
        if (panelTop == framedTop || panel.height == 0) return
        framedTop = panelTop
        // The button's bottom sits MARGIN above the panel, never lower than where the layout put it.
        button.translationY = minOf(0, panelTop - MARGIN - button.bottom).toFloat()
        val points = ArrayList<Point>()
        itinerary?.instructions?.forEach { instruction -> instruction.step?.let { MapController2.addPolylinePoints(it, points) } }
        if (points.isEmpty()) return
        val padding = mapController.padding.toDouble()
        val map = mapView.getMapboxMap()
        map.setCamera(map.cameraForCoordinates(points,
            EdgeInsets(padding, padding, (root.height - panelTop).coerceAtLeast(0) + padding, padding), null, null))
    }

    private companion object {
        const val MARGIN = 20
    }
}
