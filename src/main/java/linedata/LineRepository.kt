package linedata

import app.route.RoutePlannerApi
import app.stop.StopMapper
import be.evletor.mivb.mobile.line.LineDatabase
import be.evletor.mivb.mobile.line.database.LinesCache

/**
 * The line detail's sources (AppComponentImpl.createLineRepository): the route planner service,
 * the stored lines, their cache with stops, and the stop mapper.
 */
class LineRepository(
    val routePlannerApi: RoutePlannerApi,
    val linesDao: LineDatabase,
    val linesCache: LinesCache,
    val stopMapper: StopMapper,
)
