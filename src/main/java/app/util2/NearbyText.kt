package app.util2

import android.content.Context
import java.text.DecimalFormat

/**
 * Distance of a nearby place as shown under its name, in the same form as the place search list:
 * metres below 1000, kilometres with one decimal from there ("950 m", "1.5 km"); null when the
 * distance is unknown (missing or -1).
 */
@Suppress("UNUSED_PARAMETER")
fun getNearbyText(context: Context, distance: Double?): String? {
    if (distance == null || distance == -1.0) return null
    return if (distance >= 1000) DecimalFormat("#,###,###.#").format(distance / 1000) + " km"
    else DecimalFormat("#,###,###.#").format(distance) + " m"
}
