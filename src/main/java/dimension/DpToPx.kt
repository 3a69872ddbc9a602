package dimension

import android.content.Context
import kotlin.math.roundToInt

/** This many density-independent pixels in pixels on the context's screen. */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).roundToInt()
