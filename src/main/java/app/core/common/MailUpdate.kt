package app.core.common

import com.google.gson.annotations.SerializedName

/**
 * Class used for the e-mail update use case
 */
data class MailUpdate(@SerializedName("EMAIL") val mail: String)
