/*
 * Checks OccupancyViews' occupancy text and animation choice, and how OccupancyPagerAdapter pages
 * a day that has one half-hour of data. The text is read back as a Spanned to find its single
 * RoundedBackgroundSpan. getOccupancyRaw gets a two-slot OccupancyGroups and an index. The pager
 * test adds both pages to a real activity and reads their views.
 */
package be.evletor.mivb.mobile.occupancy

import android.text.Spanned
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.core.common.RoundedBackgroundSpan
import be.evletor.mivb.mobile.R
import occupancy.HourSlot
import occupancy.OccupancyBucket
import occupancy.OccupancyGroups
import occupancy.Percentage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OccupancyViewsTest {

    @Test
    fun occupancyLevelGivesItsLabelAnimationAndTheFirstOpenDay() {
        val text = TextView(ApplicationProvider.getApplicationContext())
        OccupancyViews.bindOccupancyText(text, 2, "LINE")
        // The fixed part keeps its format's text, the level is wrapped in spaces under a rounded background.
        assertEquals("Occupancy of line  Attendance medium ", text.text.toString())
        val span = (text.text as Spanned).getSpans(0, text.text.length, RoundedBackgroundSpan::class.java).single()
        // The span starts at 18, the second of the two spaces after line: "Occupancy of line" plus
        // one space is 18 characters, so the level's leading space lies inside the span.
        assertEquals(18, (text.text as Spanned).getSpanStart(span))

        val days = OccupancyGroups(listOf(HourSlot(0, false, false, 0f, 3, emptyList()), HourSlot(1, true, false, 0f, 1, emptyList())))
        assertEquals(R.raw.green_occupancy, OccupancyViews.getOccupancyRaw(days, -1))
        assertEquals(R.raw.red_occupancy, OccupancyViews.getOccupancyRaw(days, 0))
        // Index 5 is past the two slots and gives the no-data animation.
        assertEquals(R.raw.no_data_occupancy, OccupancyViews.getOccupancyRaw(days, 5))
    }

    /** A Saturday with only a half-hour morning: the morning page draws its column (one bar), the afternoon page says Saturday has no data. */
    @Test
    fun aDayWithOnlyAHalfHourMorningShowsItsColumnAndItsDaysNoDataText() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val saturday = HourSlot(6, true, false, 0f, 1, listOf(listOf(OccupancyBucket(6.5f, Percentage(0.5f)))))
        val adapter = OccupancyPagerAdapter(activity, OccupancyGroups(listOf(saturday)), 6)
        // Page 0 is the morning and page 1 the afternoon.
        val (morning, afternoon) = (0..1).map { adapter.createFragment(it) }
        // commitNow adds both fragments at once, so their views exist for the reads below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, morning).add(android.R.id.content, afternoon).commitNow()
        val columns = (morning as OccupancyGraphFragment).requireView().findViewById<android.view.ViewGroup>(R.id.layout_column_graph)
        assertEquals(1, columns.childCount)
        // the column holds its bar once, and that bar fills to the half-hour's 50 %
        val column = columns.getChildAt(0) as android.view.ViewGroup
        assertEquals(1, column.childCount)
        // Two seconds of main-looper time run the work posted for the bar before its progress is
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(50, column.findViewById<android.widget.ProgressBar>(R.id.pb_occupancy).progress)
        assertEquals(activity.getString(R.string.attendance_saturday_no_data),
            afternoon.requireView().findViewById<TextView>(R.id.no_data_text_view).text.toString())
    }
}
