package brupassusecase

import galvinor.GalvinorRepository

/** The tickets that can be bought (the SDK's purchasable tariffs). */
class GetProductsUseCase(val galvinorRepository: GalvinorRepository)
