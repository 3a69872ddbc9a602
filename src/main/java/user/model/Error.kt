package user.model

/**
 * Data state that carries the error details.
 */
data class Error(

    val error: ErrorDetails,
) : DataState
