/*
 * Fetches the map's camera plugin at construction; a provider that is not a
 * MapDelegateProviderImpl, or a missing plugin, makes construction throw.
 */
package app.camera.transition

import com.mapbox.maps.plugin.MapDelegateProviderImpl
import com.mapbox.maps.plugin.animation.b_2
import options.TransitionOptions
import delegates.MapDelegateProvider

/**
 * The default factory receives the same provider, so it performs its own identical plugin lookup.
 */
class CameraAnimator constructor(
    mapDelegateProvider: MapDelegateProvider,
    options: TransitionOptions,
    transitionFactory: CameraTransitionFactory = CameraTransitionFactory(mapDelegateProvider),
) {
    // Camera plugin registered on the map under its fixed id
    private val animationPlugin: b_2 =
        (mapDelegateProvider as MapDelegateProviderImpl).f.getPlugin("MAPBOX_CAMERA_PLUGIN_ID")!!

}
