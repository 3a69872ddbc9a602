package app.core.common

import android.content.Context
import dimension.dpToPx

/** Density-independent pixels to pixels on the context's screen (RadioButtonsItem's paddings, the line-detail entry views). */
object DimensionUtils {
    @JvmStatic
    fun toPx(dp: Int, context: Context): Int = dp.dpToPx(context)

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)
}
