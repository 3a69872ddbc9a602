package app.galvinor.holder

import galvinor.GalvinorRepository

/**
 * Holds one GalvinorRepository, exposed as repository rather than galvinorRepository.
 */
class GalvinorRepositoryHolderJ(val repository: GalvinorRepository)
