/*
 * Wraps the repository's inspection-data flow in a cold flow that emits a LoadingState first, then
 * forwards each repository emission unchanged.
 */
package be.evletor.mivb.mobile.galvinor.domain.use_case

import user.model.DataState
import user.model.LoadingState
import galvinor.GalvinorRepository
import kotlinx.coroutines.flow.flow

class GetInspectionData(private val galvinorRepository: GalvinorRepository) {

    operator fun invoke(serialNumber: String) = flow<DataState<*>> {
        emit(LoadingState<Nothing>())
        with(galvinorRepository) {
            getInspectionData().collect {
                emit(it)
            }
        }
    }
}
