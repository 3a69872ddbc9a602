package brupassdata

/** The DI's name of the mobile-ticket repository: the same interface as galvinor.GalvinorRepository. */
typealias GalvinorRepository = galvinor.GalvinorRepository
