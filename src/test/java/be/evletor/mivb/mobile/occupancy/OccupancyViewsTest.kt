package be.evletor.mivb.mobile.occupancy

import android.text.Spanned
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.core.common.RoundedBackgroundSpan
import be.evletor.mivb.mobile.R
import occupancy.HourSlot
import occupancy.OccupancyGroups
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
        assertEquals(18, (text.text as Spanned).getSpanStart(span))

        val days = OccupancyGroups(listOf(HourSlot(0, false, false, 0f, 3, emptyList()), HourSlot(1, true, false, 0f, 1, emptyList())))
        assertEquals(R.raw.green_occupancy, OccupancyViews.getOccupancyRaw(days, -1))
        assertEquals(R.raw.red_occupancy, OccupancyViews.getOccupancyRaw(days, 0))
        assertEquals(R.raw.no_data_occupancy, OccupancyViews.getOccupancyRaw(days, 5))
    }
}
