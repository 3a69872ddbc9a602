package brupassusecase

import galvinor.GalvinorRepository

/** Pays the basket: validates it with the SDK, which creates the order and its payment page. */
class PayOrderUseCase(val repository: GalvinorRepository)
