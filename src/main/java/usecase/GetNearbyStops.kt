package usecase

import android.location.Location
import be.evletor.mivb.mobile.stop.domain.model.Stop
import kotlinx.coroutines.flow.first
import repository.StopsRepository
import user.model.ErrorState
import user.model.LoadingState
import user.model.Success

/**
 * The stops near a location, as the first answer of the repository that is not a loading state.
 */
class GetNearbyStops(val repository: StopsRepository) {

    suspend operator fun invoke(location: Location, cachedOnly: Boolean): Result<List<Stop>> =
        when (val event = repository.getNearbyStops(location, cachedOnly).first { it !is LoadingState<*> }) {
            is Success -> Result.success(event.data)
            is ErrorState -> Result.failure(IllegalStateException(event.error.toString()))
            else -> Result.failure(IllegalStateException(event.toString()))
        }
}
