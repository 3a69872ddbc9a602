package brupassusecase

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import galvinor.GalvinorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import user.model.Success

/** One ticket of the wallet by its serial number; null while loading or when it is not there. */
class GetTicketUseCase(val galvinorRepository: GalvinorRepository) {
    operator fun invoke(serialNumber: String): Flow<Ticket?> =
        galvinorRepository.getTicket(serialNumber).map { (it as? Success<*>)?.data as? Ticket }
}
