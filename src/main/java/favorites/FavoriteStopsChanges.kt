package favorites

import app.favorite.stop.FavoriteStopTransformation
import kotlinx.coroutines.flow.Flow

/** The stored favourite stops, emitted again whenever they change. */
class FavoriteStopsChanges(source: Flow<List<FavoriteStopTransformation>>) :
    Flow<List<FavoriteStopTransformation>> by source
