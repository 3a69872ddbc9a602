package eu.zensarel.ticketingandroidlibrary.addonkeys2

/** One data-class hashCode step for a String (an R8 outline): (hash + value's hash) * multiplier. */
object HashCombiner {
    @JvmStatic
    fun combine(value: String?, hash: Int, multiplier: Int): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
}
