package auth

/**
 * What the Facebook login hands to the backend (REST id-17): the SDK's access token and the
 * Facebook user id it belongs to.
 */
data class FacebookToken(val accessToken: String, val facebookId: String)
