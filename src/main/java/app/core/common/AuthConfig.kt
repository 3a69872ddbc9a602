package app.core.common

import com.noveogroup.android.log.Logger
import com.noveogroup.android.log.LoggerManager

/** State shared by the network interceptors. */
object AuthConfig {
    @JvmField
    val logger: Logger = LoggerManager.getLogger("TokenAuthenticator")

    /** True until the certificate-failure screen has been opened once (AuthInterceptor). */
    @JvmField
    @Volatile
    var dialogIsNotOpen: Boolean = true
}
