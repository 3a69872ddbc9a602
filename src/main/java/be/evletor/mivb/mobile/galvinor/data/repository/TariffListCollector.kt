/*
 * Pairs each successful upstream result with the tariff list fetched from the repository, and
 * passes error and loading states on as fresh states.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

class TariffListCollector(
    private val `$downstream`: FlowCollector<DataState<*>>,
    private val `$repository`: GalvinorRepositoryImpl
) : FlowCollector<DataState<*>> {
    public override suspend fun emit(value: DataState<*>) {
        when (value) {
            is ErrorState -> {
                `$downstream`.emit(ErrorState<Nothing>(value.error))
            }

            is LoadingState -> {
                `$downstream`.emit(LoadingState<Nothing>())
            }

            is Success -> {
                // The tariff flow is collected to completion inside emit, so upstream stays
                // suspended meanwhile. Each tariff emission yields its own pair of the same data
                // with the new tariffs.
                `$repository`.getTariffList().collect { tariffs ->
                    `$downstream`.emit(Success(value.data to tariffs))
                }
            }
        }
    }
}
