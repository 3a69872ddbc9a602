package stopsapi

/** The stops service under the name AppModule and FrameLayoutBindingBase import. */
typealias StopsService = stopapi.StopsService
