// Stand-in for com.mapbox.common.MapboxOptions and com.mapbox.common.Cancelable of Mapbox common (not
// served): the access token setting and the handle of a cancellable call.
package com.mapbox.common

object MapboxOptions {
    @JvmStatic
    var accessToken: String = ""
}

fun interface Cancelable {
    fun cancel()
}
