// Stand-in for com.mapbox.maps.MapboxMap of the Mapbox Maps SDK v11 (not served): keeps the camera and
// the style, projects coordinates to view pixels with the Web Mercator formulas (512 px tiles), and
// fits a camera to coordinates. Nothing is drawn; queryRenderedFeatures answers with the Point features of
// the visible symbol layers' GeoJSON sources that lie within 24 dp of the pixel and pass the layer's filter.
package com.mapbox.maps

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

class MapboxMap internal constructor(internal val view: MapView) {
    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var zoom = 0.0
    private var bearing = 0.0
    private var pitch = 0.0
    private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    private var style: Style? = null
    private val pendingStyleCallbacks = ArrayList<Style.OnStyleLoaded>()

    val cameraState: CameraState
        get() = CameraState(center, padding, zoom, bearing, pitch)

    /**
     * Camera values are kept exactly as given, while the real map clamps zoom and pitch to its
     * allowed ranges.
     */
    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.zoom?.let { zoom = it }
        cameraOptions.bearing?.let { bearing = it }
        cameraOptions.pitch?.let { pitch = it }
        cameraOptions.padding?.let { padding = it }
    }

    /** Loads a style by URI; the callback and every waiting getStyle callback run at once. */
    @JvmOverloads
    fun loadStyle(style: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        val loaded = Style(style)
        this.style = loaded
        onStyleLoaded?.onStyleLoaded(loaded)
        val waiting = ArrayList(pendingStyleCallbacks)
        pendingStyleCallbacks.clear()
        waiting.forEach { it.onStyleLoaded(loaded) }
    }

    fun getStyle(): Style? = style

    /** Runs the callback now if a style is loaded, otherwise when the next one is. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = style
        if (loaded != null) onStyleLoaded.onStyleLoaded(loaded) else pendingStyleCallbacks.add(onStyleLoaded)
    }

    /**
     * Only center and zoom go into the projection here; the real map also projects through bearing
     * and pitch.
     */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val scale = worldSize(zoom)
        val x = (mercatorX(coordinate.longitude()) - mercatorX(center.longitude())) * scale
        val y = (mercatorY(coordinate.latitude()) - mercatorY(center.latitude())) * scale
        return ScreenCoordinate(view.width / 2.0 + x, view.height / 2.0 + y)
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val scale = worldSize(zoom)
        val mx = mercatorX(center.longitude()) + (pixel.x - view.width / 2.0) / scale
        val my = mercatorY(center.latitude()) + (pixel.y - view.height / 2.0) / scale
        return Point.fromLngLat(mx * 360.0 - 180.0, Math.toDegrees(2 * atan(exp((0.5 - my) * 2 * PI)) - PI / 2))
    }

    /**
     * The camera that shows every coordinate inside the view less the padding: centred on the
     * bounding box, zoomed so the box fits. Without coordinates the current camera is returned.
     */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        padding: EdgeInsets?,
        bearing: Double?,
        pitch: Double?
    ): CameraOptions {
        if (coordinates.isEmpty()) {
            return CameraOptions.Builder().center(center).zoom(zoom).bearing(bearing ?: this.bearing).pitch(pitch ?: this.pitch).build()
        }
        val minX = coordinates.minOf { mercatorX(it.longitude()) }
        val maxX = coordinates.maxOf { mercatorX(it.longitude()) }
        val minY = coordinates.minOf { mercatorY(it.latitude()) }
        val maxY = coordinates.maxOf { mercatorY(it.latitude()) }
        val insets = padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val width = view.width - insets.left - insets.right
        val height = view.height - insets.top - insets.bottom
        // The fit uses the unrotated, flat bounding box, while the real SDK fits the coordinates
        // under the requested bearing and pitch.
        val fitZoom = if (width <= 0 || height <= 0 || (maxX == minX && maxY == minY)) {
            zoom
        } else {
            min(log2(width / ((maxX - minX) * 512.0)), log2(height / ((maxY - minY) * 512.0))).coerceIn(0.0, 22.0)
        }
        val midX = (minX + maxX) / 2
        val midY = (minY + maxY) / 2
        val centre = Point.fromLngLat(midX * 360.0 - 180.0, Math.toDegrees(2 * atan(exp((0.5 - midY) * 2 * PI)) - PI / 2))
        return CameraOptions.Builder().center(centre).zoom(fitZoom).bearing(bearing ?: 0.0).pitch(pitch ?: 0.0).build()
    }

    /** The features of the style's layers drawn near the queried pixel (answered at once). */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryRenderedFeaturesCallback
    ): Cancelable {
        // The real query runs asynchronously and applies options.filter; here the callback runs
        // before returning, the filter is ignored and the returned Cancelable does nothing.
        val sources = style?.sources.orEmpty()
        val pixel = geometry.screenCoordinate
        val radius = 24 * view.resources.displayMetrics.density
        val result = ArrayList<QueriedRenderedFeature>()
        for (layer in style?.layers?.values?.reversed().orEmpty()) {
            if (layer !is SymbolLayer || layer.visibility == Visibility.NONE) continue
            if (options.layerIds != null && layer.layerId !in options.layerIds) continue
            val source = sources[layer.sourceId] as? GeoJsonSource ?: continue
            source.features()
                .filter { feature -> layer.filter.let { it == null || evaluate(it, feature.properties() ?: JsonObject()) == true } }
                .mapNotNull { feature -> (feature.geometry() as? Point)?.let { feature to distance(pixelForCoordinate(it), pixel) } }
                .filter { it.second <= radius }
                .sortedBy { it.second }
                .mapTo(result) { QueriedRenderedFeature(QueriedFeature(it.first, source.sourceId, null, Value(HashMap())), listOf(layer.layerId)) }
        }
        callback.run(ExpectedFactory.createValue(result))
        return Cancelable { }
    }

    private fun distance(a: ScreenCoordinate, b: ScreenCoordinate) = hypot(a.x - b.x, a.y - b.y)

    private fun GeoJsonSource.features(): List<Feature> {
        val json = data ?: return emptyList()
        return when (JsonParser.parseString(json).asJsonObject.get("type")?.asString) {
            "FeatureCollection" -> FeatureCollection.fromJson(json).features().orEmpty()
            "Feature" -> listOf(Feature.fromJson(json))
            else -> emptyList()
        }
    }

    /** A layer filter's value for a feature's properties: "any", "all", "==", "!=", "get", "has" and literals. */
    private fun evaluate(expression: Value, properties: JsonObject): Any? {
        val list = expression.contents as? List<*> ?: return (expression.contents as? Number)?.toDouble() ?: expression.contents
        val arguments = list.drop(1).map { it as Value }
        // Any other operator gives null, so a filter using it matches no feature, unlike the real
        // SDK, which evaluates the full expression language.
        return when ((list[0] as Value).contents) {
            "any" -> arguments.any { evaluate(it, properties) == true }
            "all" -> arguments.all { evaluate(it, properties) == true }
            "==" -> evaluate(arguments[0], properties) == evaluate(arguments[1], properties)
            "!=" -> evaluate(arguments[0], properties) != evaluate(arguments[1], properties)
            "has" -> properties.has(evaluate(arguments[0], properties) as String)
            "get" -> (properties.get(evaluate(arguments[0], properties) as String) as? JsonPrimitive)?.let {
                when {
                    it.isBoolean -> it.asBoolean
                    it.isNumber -> it.asDouble
                    else -> it.asString
                }
            }
            else -> null
        }
    }

    private fun worldSize(zoom: Double) = 512.0 * Math.pow(2.0, zoom)

    private fun mercatorX(longitude: Double) = (longitude + 180.0) / 360.0

    private fun mercatorY(latitude: Double): Double {
        val phi = Math.toRadians(latitude.coerceIn(-85.05112878, 85.05112878))
        return 0.5 - ln(tan(PI / 4 + phi / 2)) / (2 * PI)
    }
}
