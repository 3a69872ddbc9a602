/*
 * Packs seven one-argument actions on a dashboard fragment into one function object: kind picks
 * the branch, and the argument is cast to what that branch needs. The branches react to a location
 * permission result, rebuild the map filter for visible stop types, or center the map once on a
 * location. Others pass a message or a direction to navigation, navigate back, or show a
 * disruption dialog. Every branch returns Unit.
 */
package dashboard.actions

import android.Manifest
import android.location.Location
import android.view.ViewGroup
import app.disruption.DisruptionDialog
import be.evletor.mivb.mobile.dashboard.presentation.DashboardFragment
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import hilt.HiltContextWrapper

class DashboardFunction(
    val fragment: DashboardFragment,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(argument: Any?): Any {
        when (kind) {
            0 -> {
                // A granted result does nothing here.
                val permissionGranted = argument as Boolean
                if (!permissionGranted) {
                    // Content is rendered only when the result reports a denial and neither coarse
                    // nor fine location is currently held.
                    if (!fragment.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                        && !fragment.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                    ) {
                        val context = fragment.context
                        if (context != null) {
                            fragment.renderComposeContent(context as HiltContextWrapper)
                        }
                    }
                }
            }
            1 -> {
                // Keys mapped to true in the visibility snapshot become the stop types kept on the
                // map; for example, a snapshot of A to true and B to false keeps only A.
                val visibility = fragment.viewModel.state.visibility.snapshot()
                val metroAccessLayer = fragment.mapController?.metroAccessLayer
                if (metroAccessLayer != null) {
                    val layer = metroAccessLayer.layer
                    val stopVisibility = visibility.keys.mapNotNull { id ->
                        if (id == "INPUT_OUTPUT") {
                            if (visibility[id] == true) layer?.h(gr.g_2.b) else layer?.h(gr.g_2.c)
                        }
                        if (visibility[id] == true) {
                            id
                        } else null
                    }
                    val stopsLayer =
                        com.mapbox.maps.extension.style.layers.b_2.b(metroAccessLayer.style, "stop") as SymbolLayer
                    // Builds ["any", ["==", ["get", "operator"], id], ...] over the visible stop types
                    val anyExpression: br.a_2.a_3 = br.a_2.c_2("any")
                    // With no visible keys, the expression is an any with no conditions, which
                    // Mapbox evaluates to false.
                    for (id in stopVisibility) {
                        val equalsExpression = br.a_2.c_2("==")
                        val operatorExpression = br.a_2.c_2("get")
                        operatorExpression.c("operator")
                        equalsExpression.b.add(operatorExpression.a())
                        equalsExpression.c(id)
                        anyExpression.b.add(equalsExpression.a())
                    }
                    // The filter is set on the stop layer first, then its visibility property is
                    // set with gr.g_2.b, the same value the INPUT_OUTPUT branch uses when visible.
                    jj.f_2.C("filter", anyExpression.a(), stopsLayer)
                    stopsLayer.g(fr.a_2("visibility", gr.g_2.b))
                }
            }
            2 -> {
                // A null location is ignored.
                val location = argument as Location?
                location?.let {
                    fragment.mapController?.let { mapController ->
                        if (!mapController.routeVisible) {
                            mapController.mapView?.mapboxMap?.let { mapboxMap ->
                                val camera = CameraOptions.Builder()
                                    .center(
                                        Point.fromLngLat(
                                            location.longitude,
                                            location.latitude
                                        )
                                    )
                                    .zoom(15.0)
                                    .build()
                                mapboxMap.setCamera(camera)
                            }
                            mapController.routeVisible = true
                        }
                    }
                }
            }
            3 -> {
                val message = argument as String
                j6.a_2.a(fragment).L(message)
            }
            4 -> {
                fragment.navController?.s()
            }
            5 -> {
                val direction = argument as g7.j_2
                fragment.navigate(direction)
            }
            else -> {
                val message = argument as String
                // Every kind outside 0 to 5 shows the message in a disruption dialog, using the
                // fragment's activity and binding.e as the parent view group.
                DisruptionDialog.show(fragment.activity, fragment.layoutInflater, message, fragment.binding.e as ViewGroup)
            }
        }
        return Unit
    }
}
