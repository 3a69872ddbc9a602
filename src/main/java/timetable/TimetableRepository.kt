package timetable

import stopapi.TimetablesService

/**
 * Where the timetable screen reads the timetable of a line at a stop from.
 */
class TimetableRepository(val timetablesService: TimetablesService)
