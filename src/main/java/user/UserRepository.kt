package user

/** The DI's name of the account repository (the use-case holders): domain.UserRepository. */
typealias UserRepository = domain.UserRepository
