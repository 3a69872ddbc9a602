package be.evletor.mivb.mobile.galvinor.domain.use_case

import be.evletor.mivb.mobile.galvinor.data.repository.GalvinorRepositoryImpl
import user.model.ItineraryEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case that emits the free travel state reported by the Galvinor repository.
 */
class IsFreeTravelUseCase(private val galvinorRepository: GalvinorRepositoryImpl){

    /**
     * Cold flow: each collector starts its own isFreeDays collection and gets its values
     * unchanged.
     */
    operator fun invoke() : Flow<ItineraryEvent<Boolean>> = flow {
        galvinorRepository.isFreeDays().collect {
            emit(it)
        }
    }

}
