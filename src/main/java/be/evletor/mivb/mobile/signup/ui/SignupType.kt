package be.evletor.mivb.mobile.signup.ui

/**
 * How the account is made: with an e-mail and a password (STIB), or from a Facebook sign-in,
 * which has no password page.
 */
enum class SignupType {
    STIB, FACEBOOK;

    /** Pages in order: name, birth date, e-mail, then the password for STIB only. */
    fun getPageCount(): Int = if (this == STIB) 4 else 3
}
