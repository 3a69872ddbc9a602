package stopapi

/** The DI's name of the stops service (AppComponentImpl id 3): the callers cast it to StopsService. */
interface StopsInfoApi : StopsService
