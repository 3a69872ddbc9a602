/*
 * Looks up the map's camera plugin at construction through the same cast and non-null assertion as
 * CameraAnimator, and exposes shared timing curves as companion constants.
 */
package app.camera.transition

import android.animation.TimeInterpolator
import android.view.animation.PathInterpolator
import com.mapbox.maps.plugin.MapDelegateProviderImpl
import com.mapbox.maps.plugin.animation.b_2
import delegates.MapDelegateProvider

class CameraTransitionFactory constructor(
    mapDelegateProvider: MapDelegateProvider,
) {
    // Camera plugin registered on the map under its fixed id
    private val animationPlugin: b_2 =
        (mapDelegateProvider as MapDelegateProviderImpl).f.getPlugin("MAPBOX_CAMERA_PLUGIN_ID")!!

    companion object {
        /**
         * Both control points lie on the diagonal, so output progress equals input time.
         */
        val LINEAR_TRANSITION_INTERPOLATOR: TimeInterpolator = PathInterpolator(0.0f, 0.0f, 1.0f, 1.0f)
        /**
         * Control points (0.4, 0) and (0.4, 1) give a slow start, a steep middle and a slow
         * finish.
         */
        val AGGRESSIVE_EASE_IN_OUT_TRANSITION_INTERPOLATOR: TimeInterpolator = PathInterpolator(0.4f, 0.0f, 0.4f, 1.0f)
    }


}
