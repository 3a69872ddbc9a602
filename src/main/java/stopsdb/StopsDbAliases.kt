package stopsdb

/** The stop DAOs under the names AppModule gives them (its callers pass these classes).
 * KeywordsDao is internal while StopsDaoHolder is. */
typealias StopsDao = app.favorite.stop.StopStore
internal typealias KeywordsDao = app.favorite.stop.StopsDaoHolder
