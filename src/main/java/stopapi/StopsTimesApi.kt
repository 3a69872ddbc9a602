package stopapi

/** The DI's name of the timetables service (AppComponentImpl id 39): the callers cast it to TimetablesService. */
interface StopsTimesApi : TimetablesService
