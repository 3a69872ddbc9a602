package user.model

/** An error shown to the user; [be.evletor.mivb.mobile.core.domain.DataError] is the kind the data layer reports. */
interface ErrorInfo
