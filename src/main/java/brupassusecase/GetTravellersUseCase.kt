package brupassusecase

import galvinor.GalvinorRepository

/** The chosen tickets and traveller counts, put in the SDK basket. */
class GetTravellersUseCase(val galvinorRepository: GalvinorRepository)
