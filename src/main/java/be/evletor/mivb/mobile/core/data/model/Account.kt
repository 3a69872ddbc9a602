/*
 * Holds an account's optional email and its contract strings, empty by default.
 */
package be.evletor.mivb.mobile.core.data.model

data class Account(
    val email: String?,
    val contracts: List<String> = listOf(),
)
