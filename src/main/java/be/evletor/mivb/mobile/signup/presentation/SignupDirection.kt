package be.evletor.mivb.mobile.signup.presentation

/**
 * Which way a sign-up step moves the pager.
 */
enum class SignupDirection { FORWARD, BACKWARD }
