/*
 * Card type, PERSO or BASIC, with an empty companion for extension members.
 */
package be.evletor.mivb.mobile.beltefen.domain.model

enum class Type {
    PERSO, BASIC;

    companion object
}
