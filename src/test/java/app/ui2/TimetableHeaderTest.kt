package app.ui2

import android.app.Application
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.stop.TimetableViewModel3
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.Terminal
import be.evletor.mivb.mobile.stop.Timetable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The timetable screen's header (layout_header_timetable, as the app's mapper binds it); its line box inflates
 * through DataBindingUtil and the data-binding mappers.
 */
@RunWith(RobolectricTestRunner::class)
class TimetableHeaderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun otherDayButtonShowsThePickedDay() {
        val header = TimetableBinding(null, LayoutInflater.from(app).inflate(R.layout.layout_header_timetable, null))
        val line = Line("1", "1", Terminal("1001", "Harbour"), Terminal("1004", "Airport Road"), "#FFFFFF", "#C4008F",
            "METRO", "MIVB", "TERMINAL_B", null, null, false)
        val model = TimetableViewModel3(app, line, 0, true, null)
        header.setViewModel(model)
        header.executePendingBindings()
        assertEquals("Harbour", header.originNameText.text.toString())
        assertEquals("To Airport Road", header.destinationText.text.toString())
        assertEquals(app.getString(R.string.btn_timetable_other_day), header.otherDayButton.text.toString())

        // after a day is picked with the other-day button, the button shows the loaded timetable's day
        model.hasLoaded = true
        model.timetable = Timetable().apply { direction = "2026-12-16" }
        header.invalidateAll()
        header.executePendingBindings()
        assertEquals("16-12-2026", header.otherDayButton.text.toString())
    }
}
