package brupassusecase

import galvinor.GalvinorRepository

/** The order to be made: the SDK basket whose tickets the summary lists. */
class CreateOrderUseCase(val repository: GalvinorRepository)
