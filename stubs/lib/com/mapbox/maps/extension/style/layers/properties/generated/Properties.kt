// Stand-in for the layer property values of the Mapbox Maps style extension
// (com.mapbox.maps.extension.style.layers.properties.generated, not served).
package com.mapbox.maps.extension.style.layers.properties.generated

class Visibility private constructor(val value: String) {
    override fun toString() = value
    companion object {
        @JvmField val VISIBLE = Visibility("visible")
        @JvmField val NONE = Visibility("none")
    }
}

class LineCap private constructor(val value: String) {
    override fun toString() = value
    companion object {
        @JvmField val ROUND = LineCap("round")
    }
}

class LineJoin private constructor(val value: String) {
    override fun toString() = value
    companion object {
        @JvmField val ROUND = LineJoin("round")
    }
}
