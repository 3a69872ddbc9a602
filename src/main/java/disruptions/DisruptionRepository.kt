package disruptions

import kotlinx.coroutines.flow.Flow

/** Network messages (disruptions) of the backend. */
interface DisruptionRepository {
    /** The main message: LoadingState, then Success with the disruptions or ErrorState. */
    fun fetchMainMessage(): Flow<Any>
}
