package be.evletor.mivb.mobile.core.domain

/**
 * The error kind of the form checks (core.domain.use_case.validation): their enums implement it, so
 * a refused field travels in the same ErrorState as a failed call.
 */
interface ValidationError : DataError
