package brupassusecase

import galvinor.GalvinorRepository

/** The wallet's bought and active tickets, as the ticketing SDK holds them. */
class GetTicketsUseCase(val repository: GalvinorRepository) {
    operator fun invoke() = repository.getTickets()
}
