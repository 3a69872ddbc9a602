// Stand-in for the annotation plugin of the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.annotation,
// not served): keeps the annotation managers the app creates; nothing is drawn.
@file:JvmName("AnnotationPluginImplKt")

package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin

interface AnnotationPlugin {
    val managers: List<Any>
}

class AnnotationPluginImpl : AnnotationPlugin {
    internal val managerList = ArrayList<Any>()
    override val managers: List<Any> get() = managerList
}

val MapView.annotations: AnnotationPlugin
    get() = getPlugin<AnnotationPlugin>(Plugin.MAPBOX_ANNOTATION_PLUGIN_ID)!!
