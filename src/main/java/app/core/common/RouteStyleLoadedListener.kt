package app.core.common

import app.layer.StepLayerBlock
import app.map.RouteSourceBlock
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Step
import com.google.android.gms.internal.mlkit_vision_barcode.se_2
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.noveogroup.android.log.Logger
import er.i_2
import gr.c_2
import gr.e_2
import java.net.URISyntaxException
import java.util.UUID

class RouteStyleLoadedListener(
    private val styler: MapStepRenderer,
    private val step: Step,
    private val sourceId: String
) : Style.OnStyleLoaded {

    override fun onStyleLoaded(style: Style) {
        // A bad URI only logs an error; the layers below are still added.
        try {
            se_2.a(sourceId, RouteSourceBlock(styler, step)).a(style)
        } catch (e: URISyntaxException) {
            val args = arrayOf<Any?>("Creating geojson source failed ${e.message}")
            styler.logger.print(Logger.Level.ERROR, null, MapStepRenderer::class.java.simpleName, *args)
        }

        // Random UUID ids keep each step's layers distinct within one style.
        val roadCasing: Layer = i_2(UUID.randomUUID().toString() + "Layer", sourceId)
        StepLayerBlock(5, step, styler).invoke(roadCasing)
        roadCasing.bindTo(style, null)

        val roadLayerId = UUID.randomUUID().toString() + "Layer"
        if ("ROUTE" == step.type) {
            val operator = step.line?.operator
            // Route steps of other operators get an extra grey line.
            if (!operator.equals("STIB-MIVB", false)) {
                val roadLayer = i_2(roadLayerId, sourceId)
                roadLayer.i(c_2.a)
                roadLayer.k(e_2.a)
                roadLayer.m(5.0)
                roadLayer.j(styler.context.getColor(R.color.Grey300))
                roadLayer.l()
                roadLayer.bindTo(style, null)
            }
        }
    }

}
