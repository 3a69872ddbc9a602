package disruptions

import kotlinx.coroutines.flow.Flow
import user.model.DataState

/** Network messages (disruptions) of the backend. */
interface DisruptionRepository {
    /** The main message: LoadingState, then Success with the disruptions or ErrorState. */
    fun fetchMainMessage(): Flow<DataState<List<Any>>>
}
