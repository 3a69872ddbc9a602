package stops

/** The stop classes under the names AppModule gives them (its callers pass these classes). */
typealias StopsMapper = app.stop.StopMapper
typealias StopsRepository = app.stop.StopRepository
typealias StopsSearch = app.stop.StopDataBundle
