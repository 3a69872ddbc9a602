package user.model

/**
 * Data state whose data defaults to null.
 */
data class Loading(val data: Any? = null) : DataState
