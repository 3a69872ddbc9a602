package be.evletor.mivb.mobile.galvinor.data.repository

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.domain.model.Traveler
import be.evletor.mivb.mobile.galvinor.models.GalvinorType
import be.evletor.mivb.mobile.core.BatchLogger
import be.evletor.mivb.mobile.core.BatchLoggerException
import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.line.domain.Operator
import results.Result
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.InUseTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LoadedTariff
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.galvinor.callback.IntResultCallback
import app.galvinor.callback.TariffListCallback
import ticket.purchase.TicketMapper

@Suppress("TooGenericExceptionCaught")
class GalvinorRepositoryImpl(
    private val batchLogger: BatchLogger,
    private val sdkService: MobeeTicketingV2,
    private val sharedPreferencesUtil: AppSharedPreferencesUtil,
) : GalvinorRepository {

    override fun installService(): Flow<Result<Int, DataError>> = callbackFlow {
        sdkService.installService(this, IntResultCallback(this))
        // awaitClose keeps the flow open until the callback closes it or the collector cancels.
        // Without it, callbackFlow fails when the block returns.
        awaitClose()
    }

    override fun getTariffList(): Flow<Result<Array<Tariff>?, DataError>> = callbackFlow {
        val callback = TariffListCallback(this)
        // loadTariffList is started on the IO dispatcher; the result still arrives through the
        // callback.
        withContext(Dispatchers.IO) {
            sdkService.loadTariffList(callback)
        }
        awaitClose()
    }

    override fun getTicket(ticketId: String): Flow<Result<Ticket?, DataError>> = flow {
        getTickets().collect { result ->
            when (result) {
                is Result.Loading -> {
                    emit(Result.Loading())
                }
                is Result.Error -> {
                    emit(Result.Error(result.error))
                }
                is Result.Success -> {
                    // Emits null when no ticket has this serial number. The whole list is reloaded
                    // for each lookup.
                    emit(Result.Success(result.data.find { it.contractSerialNumber == ticketId }))
                }
            }
        }
    }

    override fun getTickets(): Flow<Result<List<Ticket>, DataError>> = flow {
        val walletId = sharedPreferencesUtil.getWalletId()
        // Each combined emission below calls finish for this "GetTickets" session.
        batchLogger.start("GetTickets", walletId ?: "No walletId")

        // combine waits until both sources have emitted once, then rebuilds the list whenever
        // either emits again.
        combine(getAvailableTickets(), getActivatedTickets()) { available, activated ->
            val allTickets = mutableListOf<Ticket>()
            var availableError: DataError.GalvinorError? = null
            var activatedError: DataError.GalvinorError? = null

            when (available) {
                is Result.Error -> availableError = available.error
                is Result.Loading -> {
                    emit(Result.Loading())
                }
                is Result.Success -> {
                    val availableAnyNonEMVTariffs = available.data
                        .filter { mobeeTariff ->
                            val tariffId = mobeeTariff.tariff.tariffId
                            // A tariffId such as "12" passes, while one such as "A1" is logged
                            // with its serial number and dropped.
                            val hasValidTariffId = tariffId.toIntOrNull() != null
                            if (hasValidTariffId.not()) {
                                batchLogger.addMessage(
                                    "GetTickets",
                                    "invalid tariffId for ticket " + mobeeTariff.contractSerialNumber,
                                )
                            }
                            // A tariff flagged in use is kept only if its mapped ticket is active.
                            val isInUse = mobeeTariff.inUseIndicator &&
                                !TicketMapper.toTicket(mobeeTariff).isActive
                            // A ticket is listed only if its priority is not 15, at least one use
                            // remains, and its tariffId parses as an Int.
                            mobeeTariff.contractPriority != 15 &&
                                mobeeTariff.remainingTicket > 0 &&
                                hasValidTariffId &&
                                !isInUse
                        }
                        .map { mobeeTariff ->
                            TicketMapper.toTicket(mobeeTariff)
                        }
                    allTickets.addAll(availableAnyNonEMVTariffs)
                }
            }

            when (activated) {
                is Result.Error -> activatedError = activated.error
                is Result.Loading -> {
                    emit(Result.Loading())
                }
                is Result.Success -> {
                    // Activated tickets take their remaining count from the available list. If
                    // that list is still loading or failed, the map is empty and every activated
                    // ticket is dropped.
                    val availableTariffs = if (available is Result.Success) available.data else null
                    val availableTariffsIdMap = availableTariffs?.associateBy { it.contractSerialNumber }
                        ?: emptyMap()

                    val activatedAnyNonEMVTariffs = activated.data
                        .filter { mobeeInUseTariff ->
                            mobeeInUseTariff.tariff.tariffId.toIntOrNull() != null
                        }
                        .map { mobeeInUseTariff ->
                            val mobeeTariff = availableTariffsIdMap[mobeeInUseTariff.contractSerialNumber]
                            // An activated tariff with no available entry of the same
                            // contractSerialNumber maps to null and is removed by filterNotNull
                            // below.
                            mobeeTariff?.let {
                                val numberOfRemainingTickets = mobeeTariff.remainingTicket
                                val tariffType = mobeeInUseTariff.tariff.tariffId.toIntOrNull()
                                // articles.first() throws NoSuchElementException when a tariff has
                                // no articles.
                                Ticket(
                                    id = tariffType,
                                    validationTicketId = mobeeInUseTariff.tariff.articles.first().articleCode,
                                    contractSerialNumber = mobeeInUseTariff.contractSerialNumber,
                                    type = GalvinorType.findValueWithTariffId(mobeeInUseTariff.tariff.articles.first().tariffId),
                                    name = mobeeInUseTariff.tariff.name,
                                    price = mobeeInUseTariff.tariff.articles.first().price,
                                    quantity = mobeeInUseTariff.tariff.articles.first().quantity,
                                    isActive = true,
                                    remainingAmount = numberOfRemainingTickets,
                                    operatorGalvinor = when (mobeeInUseTariff.eventNetworkId) {
                                        // Unknown network ids fall back to STIB.
                                        1 -> Operator.SNCB
                                        2 -> Operator.STIB
                                        3 -> Operator.DELIJN
                                        4 -> Operator.TEC
                                        else -> Operator.STIB
                                    },
                                    activationDateTime = mobeeInUseTariff.firstValidationDate.toInstant()
                                        .atZone(ZoneId.systemDefault()).toLocalDateTime(),
                                    validationTime = mobeeInUseTariff.tariff.connectionDuration,
                                    expirationDateTime = mobeeInUseTariff.eventDataFirstLocation,
                                    travelers = List(mobeeInUseTariff.numberOfPassengers) {
                                        Traveler()
                                    },
                                )
                            }
                        }
                        .filterNotNull()

                    allTickets.addAll(
                        activatedAnyNonEMVTariffs,
                    )
                }
            }

            val error = availableError ?: activatedError
            // Failure is reported only when no tickets could be built at all; if either source
            // produced tickets, the other's error is dropped and a Success is emitted. When both
            // failed, the available-tickets error is reported.
            if (error != null && allTickets.isEmpty()) {
                batchLogger.finish(
                    "GetTickets",
                    error.name?.let { BatchLoggerException.GalvinorGetTicketsException(it) },
                )
                Result.Error(error)
            } else {
                batchLogger.finish("GetTickets", null)
                Result.Success(allTickets)
            }
        }.collect { emit(it) }
    }

    private fun getAvailableTickets(): Flow<Result<Array<LoadedTariff>, DataError.GalvinorError>> = callbackFlow {
        val callback = GetTicketsCallback(this)
        sdkService.getAvailableInUseTariffs(callback)
        awaitClose()
    }

    private fun getActivatedTickets(): Flow<Result<Array<InUseTariff>, DataError.GalvinorError>> = callbackFlow {
        val callback = GetTicketsCallback(this)
        sdkService.getInUseTariffs(callback)
        awaitClose()
    }
}
