package brupassusecase

import galvinor.GalvinorRepository

/** The stored order and its payment status (REST id-61). */
class GetOrderUseCase(val repository: GalvinorRepository)
