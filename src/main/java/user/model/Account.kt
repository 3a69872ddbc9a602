/*
 * Holds an account's optional email and its contract identifiers, which default to empty.
 */
package user.model

data class Account(
    val email: String?,

    val contracts: List<String> = emptyList(),

)
