/*
 * Holds the line, stop id and Brussels-noon date that TimetableFragment fills in, with the
 * repository its timetable service call reads.
 */
package be.evletor.mivb.mobile.stop

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import be.evletor.mivb.mobile.line.Line
import timetable.TimetableRepository
import java.util.Date

class TimetableViewModel(application: Application, val timetableRepository: TimetableRepository) :
    AndroidViewModel(application) {
    var line: Line? = null
    var stopId: String? = null
    var date: Date? = null

    var timetable: Timetable? = null
}
