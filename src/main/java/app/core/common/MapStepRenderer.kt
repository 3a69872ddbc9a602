/*
 * Draws route parts and markers on a Mapbox MapView. addMarker tints a drawable resource, turns it
 * into a bitmap and places it as a point annotation. Each call creates its own annotation manager.
 * addRouteMarkers passes the step and a fresh layer id to RouteStyleLoadedListener through
 * getStyle. It can also mark the step's start and end points. getLineColor maps a line's operator
 * code to a colour resource.
 */
package app.core.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.OperatorDefinition
import be.evletor.mivb.mobile.itinerary.Step
import be.evletor.mivb.mobile.line.Line
import androidx.appcompat.content.res.AppCompatResources
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import java.util.UUID
import logging.Logs

class MapStepRenderer constructor(val context: Context, mapBox: MapboxMap, val mapView: MapView, style: Style) {
    val logger = Logs.getLogger(MapStepRenderer::class.java.name)

    fun addMarker(@DrawableRes drawableId: Int, @ColorRes colorId: Int, longitude: Double, latitude: Double) {
        // A missing drawable gives null, and no marker is added.
        val markerDrawable = AppCompatResources.getDrawable(context, drawableId)?.apply {
            this.setTint(context.getColor(colorId))
        }
        markerDrawable?.toBitmap()?.also { bitmap ->
            val annotationPlugin = mapView.getPlugin<AnnotationPlugin>("MAPBOX_ANNOTATION_PLUGIN_ID")!!
            val annotationManager = annotationPlugin.createPointAnnotationManager()
            val origin = Point.fromLngLat(longitude, latitude)
            val options = PointAnnotationOptions().withPoint(origin).withIconImage(bitmap)
            annotationManager.create(options)
        }
    }

    /**
     * A BitmapDrawable returns its bitmap directly. Other drawables are drawn onto a new bitmap.
     */
    private fun Drawable.toBitmap(): Bitmap? {
        return when (this) {
            is BitmapDrawable -> bitmap
            else -> {
                // The drawable is cloned and mutated so that setting bounds does not change the
                // shared copy. A drawable without constantState yields null, and no marker is
                // added.
                val clone = constantState?.newDrawable()?.mutate() ?: return null
                createFilledBitmap(clone).also { Canvas(it).apply {
                    clone.setBounds(0, 0, width, height)
                    clone.draw(this)
                } }
            }
        }
    }

    /**
     * The bitmap takes the drawable's intrinsic pixel size and starts fully transparent.
     */
    private fun createFilledBitmap(drawable: Drawable): Bitmap =
        Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

    fun getLineColor(line: Line): Int {
        // Grey300 is kept when the operator name matches no OperatorDefinition.
        var lineColor = context.getColor(R.color.Grey300)
        val operatorDefinition = OperatorDefinition.fromDisplayName(line.operator)
        if (operatorDefinition != null) {
            when (operatorDefinition.code) {
                "STIB-MIVB" -> {
                    // Lines of this operator use their own parsed background colour, falling back
                    // to Primary600.
                    lineColor = line.parsedBackColor?.toInt() ?: context.getColor(R.color.Primary600)
                }
                "TEC" -> {
                    lineColor = context.getColor(R.color.Error600)
                }
                "DE-LIJN" -> {
                    lineColor = context.getColor(R.color.Warning300)
                }
                "SNCB-NMBS" -> {
                    lineColor = context.getColor(R.color.Primary600)
                }
                else -> {
                    // A known operator with an unlisted code gets colour int 0, which is fully
                    // transparent.
                    lineColor = 0
                }
            }
        }
        return lineColor
    }

    fun addRouteMarkers(step: Step, withMarkers: Boolean) {
        // A random UUID gives each call its own layer id, so repeated calls do not reuse an id.
        val lineLayerId = UUID.randomUUID().toString() + "linelayer"
        mapView.mapboxMap.getStyle(RouteStyleLoadedListener(this, step, lineLayerId))

        if (withMarkers) {
            val destinations: MutableList<Point> = ArrayList()
            // Only locations passing isValid are marked, so a step may get zero, one or two
            // markers.
            step.getFrom()?.location?.takeIf { it.isValid }?.also { latLng ->
                destinations.add(Point.fromLngLat(latLng.longitude, latLng.latitude))
            }
            step.getDestination()?.location?.takeIf { it.isValid }?.also { latLng ->
                destinations.add(Point.fromLngLat(latLng.longitude, latLng.latitude))
            }
            for (point in destinations) {
                addMarker(R.drawable.ico_intermediate_step, R.color.Primary500, point.longitude(), point.latitude())
            }
        }
    }
}
