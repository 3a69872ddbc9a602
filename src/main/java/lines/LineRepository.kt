package lines

import app.route.RoutePlannerApi
import app.search.SearchApi
import app.search.address.PlaceMapper
import be.evletor.mivb.mobile.line.LineMapper
import be.evletor.mivb.mobile.line.database.LinesCache

/**
 * The search screens' sources of places and lines (PerViewModelComponent.provideLineRepository):
 * the search and route planner services, the line cache and the two mappers.
 */
class LineRepository(
    val searchApi: SearchApi,
    val routePlannerApi: RoutePlannerApi,
    val linesCache: LinesCache,
    val placeMapper: PlaceMapper,
    val lineMapper: LineMapper,
)
