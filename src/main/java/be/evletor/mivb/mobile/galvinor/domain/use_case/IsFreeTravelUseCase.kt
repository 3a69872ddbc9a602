package be.evletor.mivb.mobile.galvinor.domain.use_case

import galvinor.GalvinorRepository
import user.model.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case that emits the free travel state reported by the Galvinor repository.
 */
class IsFreeTravelUseCase(private val galvinorRepository: GalvinorRepository){

    /**
     * Cold flow: each collector starts its own isFreeDays collection and gets each answered
     * value (true on a free-travel day).
     */
    operator fun invoke() : Flow<Boolean> = flow {
        galvinorRepository.isFreeDays().collect {
            // Only an answer counts; loading and failures report nothing.
            if (it is Success) emit(it.data)
        }
    }

}
