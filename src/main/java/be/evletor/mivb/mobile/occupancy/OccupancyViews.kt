/*
 * Maps an occupancy level (1 low, 2 medium, 3 high) to what the occupancy UI shows: a background,
 * an icon, a label, a styled text, or a raw resource chosen from a whole set of day groups. The
 * helpers are stateless companion functions that read resources through the passed Application or
 * the TextView's context. A null level gives null or the no-data variant. Unknown levels give null
 * for the icon and label, the no-data text or raw resource, and the warning background.
 */
package be.evletor.mivb.mobile.occupancy

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.widget.TextView
import be.evletor.mivb.mobile.R
import app.core.common.RoundedBackgroundSpan
import occupancy.OccupancyGroups

class OccupancyViews {
    companion object {
        fun getOccupancyBackground(
            application: Application,
            occupancy: Int?
        ): Drawable? {
            if (occupancy == null) {
                return null
            }

            // Only level 1 gets the success background. Levels 2, 3 and any other non-null value,
            // such as 0, get the warning one.
            val res: Int = if (occupancy == 1) {
                R.drawable.rectangle_success600_radius_6dp
            } else {
                R.drawable.rectangle_warning400_radius_6dp
            }

            return application.getDrawable(res)
        }

        fun getOccupancyIcon(
            application: Application,
            occupancy: Int?
        ): Drawable? {
            if (occupancy == null) {
                return null
            }

            // Levels outside 1..3 give null, so the function returns null without loading a
            // drawable.
            val res: Int? = when(occupancy) {
                1 -> R.drawable.ico_occupancy_low
                2 -> R.drawable.ico_occupancy_medium
                3 -> R.drawable.ico_occupancy_high
                else -> null
            }

            return res?.let { application.getDrawable(res) }
        }

        fun getOccupancyLabel(
            application: Application,
            occupancy: Int?
        ): String? {
            if (occupancy == null) {
                return null
            }

            // Same level mapping as the icon. Any other value gives a null label.
            val res: String? = when (occupancy) {
                1 -> application.applicationContext.getString(R.string.attendance_low)
                2 -> application.applicationContext.getString(R.string.attendance_medium)
                3 -> application.applicationContext.getString(R.string.attendance_high)
                else -> null
            }

            return res
        }

        fun bindOccupancyText(textView: TextView?, occupancy: Int?, type: String) {
            if (textView == null) {
                return
            }

            // The prefix string takes one format argument, and passing "" leaves it empty. A type
            // of "LINE" selects the line wording; any other value selects the stop wording.
            val fixText: String = textView.context.applicationContext.getString(if (type == "LINE") R.string.attendance_for_line else R.string.attendance_for_stop, "")

            if (occupancy == 1) {
                // The span runs from fixText.length to the end, so it covers the leading space,
                // the level word and the trailing space, which pad the word inside the rounded
                // background. For example, a 10-character prefix and a 3-character label give a
                // 15-character text with the span over 10 to 15.
                val text = SpannableStringBuilder(fixText + " " + textView.context.applicationContext.getString(R.string.attendance_low) + " ")

                text.setSpan(
                    RoundedBackgroundSpan(
                        textView.context.getColor(R.color.Success600),
                        textView.context.getColor(R.color.TextBlack),
                        4,
                        6 * textView.context.resources.displayMetrics.density,
                    ),
                    fixText.length,
                    text.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = text
            } else if (occupancy == 2) {
                val text = SpannableStringBuilder(fixText + " " + textView.context.applicationContext.getString(R.string.attendance_medium) + " ")

                text.setSpan(
                    RoundedBackgroundSpan(
                        textView.context.getColor(R.color.Warning400),
                        textView.context.getColor(R.color.TextBlack),
                        4,
                        6 * textView.context.resources.displayMetrics.density,
                    ),
                    fixText.length,
                    text.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = text
            } else if (occupancy == 3) {
                val text = SpannableStringBuilder(fixText + " " + textView.context.applicationContext.getString(R.string.attendance_high) + " ")

                // Level 3 uses the same Warning400 background as level 2; only the label word
                // differs.
                text.setSpan(
                    RoundedBackgroundSpan(
                        textView.context.getColor(R.color.Warning400),
                        textView.context.getColor(R.color.TextBlack),
                        4,
                        6 * textView.context.resources.displayMetrics.density,
                    ),
                    fixText.length,
                    text.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = text
            } else {
                // Any other level, null included, gets the plain no-data text with no span and the
                // text colour set to black.
                textView.text = textView.context.applicationContext.getString(R.string.attendance_no_data)
                textView.setTextColor(textView.context.getColor(R.color.TextBlack));
            }
        }
        fun getOccupancyRaw(
            occupancy: OccupancyGroups,
            index: Int
        ): Int {
            // An empty list always gives the no-data resource, whatever index is asked for.
            if (occupancy.groups.isEmpty()) {
                return R.raw.no_data_occupancy
            } else {
                // An index of -1 picks the first open group, and an index of 0 or more picks the
                // first group with that index. No match, or an index below -1, gives 0 and so the
                // no-data resource. For example, index 2 with a group that has index 2 and count 3
                // gives the red resource.
                val pivot: Int = occupancy.groups.find { (index == -1 && it.isOpen) || (index >= 0 && it.index == index)}?.count ?: 0
                return when(pivot) {
                    1 -> R.raw.green_occupancy
                    2 -> R.raw.yellow_occupancy
                    3 -> R.raw.red_occupancy
                    else -> R.raw.no_data_occupancy
                }
            }
        }
    }
}
