package stopsapi

/** The stops service under the name AppModule and PerViewModelComponent import. */
typealias StopsService = stopapi.StopsService
