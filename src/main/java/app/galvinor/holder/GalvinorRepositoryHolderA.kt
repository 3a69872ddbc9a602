package app.galvinor.holder

import galvinor.GalvinorRepository

/**
 * Holds one GalvinorRepository reference and adds no behaviour of its own.
 */
class GalvinorRepositoryHolderA(val galvinorRepository: GalvinorRepository)
