/*
 * Draws one itinerary step once a map style has loaded. It first adds a GeoJSON line source under
 * sourceId, built from the step's points. It then adds a line layer reading that source, styled by
 * step type. Route steps whose operator differs from the one named in the code also get a grey
 * layer on the same source.
 */
package app.core.common

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Step
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import java.net.URISyntaxException
import java.util.UUID

class RouteStyleLoadedListener(
    private val styler: MapStepRenderer,
    private val step: Step,
    private val sourceId: String
) : Style.OnStyleLoaded {

    override fun onStyleLoaded(style: Style) {
        try {
            // The step's valid polyline points as one line.
            geoJsonSource(sourceId) { geometry(LineString.fromLngLats(ArrayList<Point>().also { MapController2.addPolylinePoints(step, it) })) }.bindTo(style)
        } catch (e: URISyntaxException) {
            // Failure is only logged; the layers below are still created against sourceId.
            styler.logger.log("Creating geojson source failed ${e.message}")
        }

        // A random UUID prefix keeps layer ids distinct when several steps are drawn into the same
        // style.
        val roadCasing = LineLayer(UUID.randomUUID().toString() + "Layer", sourceId)
        styleStepLine(roadCasing)
        // A null position adds the layer above those already in the style.
        roadCasing.bindTo(style, null)

        val roadLayerId = UUID.randomUUID().toString() + "Layer"
        if ("ROUTE" == step.type) {
            // A missing line or operator reads as null, and the null-safe equals then returns
            // false, so such steps are treated like another operator's.
            val operator = step.line?.operator
            // Route steps of other operators get an extra grey line.
            if (!operator.equals("STIB-MIVB", false)) {
                // Bound after the first layer, this 5-wide grey line is drawn above it.
                val roadLayer = LineLayer(roadLayerId, sourceId)
                roadLayer.lineCap(LineCap.ROUND)
                roadLayer.lineJoin(LineJoin.ROUND)
                roadLayer.lineWidth(5.0)
                roadLayer.lineColor(styler.context.getColor(R.color.Grey300))
                roadLayer.bindTo(style, null)
            }
        }
    }

    /**
     * The step's line style: walking legs
     * dashed in the primary colour; STIB-MIVB routes solid 5 wide in the line's colour, other operators dashed 4 wide.
     */
    private fun styleStepLine(lineLayer: LineLayer) {
        val dashArray = listOf(2.0, 1.0)
        // Steps of any type other than "WALK" or "ROUTE" keep the layer's default styling.
        if ("WALK" == step.type) {
            lineLayer.lineDasharray(dashArray).lineCap(LineCap.ROUND).lineJoin(LineJoin.ROUND).lineWidth(5.0)
                .lineColor(styler.context.getColor(R.color.Primary500))
        } else if ("ROUTE" == step.type) {
            // The match is case-sensitive, so an operator string differing only in case counts as
            // another operator.
            val solid = step.line?.operator.equals("STIB-MIVB", ignoreCase = false)
            if (!solid) lineLayer.lineDasharray(dashArray)
            lineLayer.lineCap(LineCap.ROUND).lineJoin(LineJoin.ROUND).lineWidth(if (solid) 5.0 else 4.0)
            // Without a line, no colour is set and the layer keeps its default.
            step.line?.let { lineLayer.lineColor(styler.getLineColor(it)) }
        }
    }
}
