/*
 * The inputs the login and signup flow can receive: account creation, email or Facebook login, a
 * name change, and the newsletter choice.
 */
package be.evletor.mivb.mobile.core.presentation

import activity.FacebookActivityContext

abstract class LoginSignupEvent {
    /**
     * password is nullable here, unlike in Login.
     */
    data class Signup(
        val firstName: String,
        val lastName: String,
        val birthdate: String,
        val email: String,
        val password: String?
    ): LoginSignupEvent()
    data class Login(val email: String, val password: String): LoginSignupEvent()

    data class LoginWithFacebook(val context: FacebookActivityContext): LoginSignupEvent()
    data class UserNameChanged(val firstName: String, val lastName: String): LoginSignupEvent()
    data class SaveNewsLetterSeen(val newsletterAccepted: Boolean) : LoginSignupEvent()
}
