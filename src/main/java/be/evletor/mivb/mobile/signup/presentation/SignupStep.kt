package be.evletor.mivb.mobile.signup.presentation

/**
 * The sign-up pages in pager order.
 */
enum class SignupStep { NAME, BIRTHDATE, EMAIL, PASSWORD }
