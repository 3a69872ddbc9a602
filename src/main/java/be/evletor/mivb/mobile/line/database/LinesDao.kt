package be.evletor.mivb.mobile.line.database

/** The line cache under the name AppModule gives it (its callers pass a LinesCache). */
typealias LinesDao = LinesCache
