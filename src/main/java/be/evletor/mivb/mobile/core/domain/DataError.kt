package be.evletor.mivb.mobile.core.domain

import user.model.ErrorInfo

/** Why a request failed, as the repositories report it in [user.model.ErrorState]. */
sealed interface DataError : ErrorInfo {
    enum class Network : DataError {
        UNKNOWN,
        UNKNOW,
        UNKNOWN_HOST,
        EMPTY_RETURNED_BODY,
        WRONG_SSL_CERTIFICATE,
        ACCOUNT_ALREADY_EXIST,
        USER_ALREADY_VALIDATED,
        PROFILE_NOT_UPDATED,
        CARD_ALREADY_LINKED,
        CARD_WRONG_INPUT,
        BELTEFEN_CARD_ADDED
    }

    enum class GalvinorError : DataError {
        UNKNOWN,
        CAMERA_PERMISSION_DENIED,
        ERROR_ON_ENCRYPT_NAMES,
        INVALID_REMOTE_CUSTOMER_REF,
        NO_NAMES_FOUND,
        USER_NEEDS_TO_BE_REGISTERED;

        companion object {
            /**
             * The ticketing library's error code as the wallet tells it apart: 28 camera refused,
             * 81 connect refused for a customer the server does not know (server code 2012), 79/89
             * no customer reference and 70/80 one the server rejects (server code 2013); any other
             * code, or none, is UNKNOWN.
             */
            @JvmStatic
            fun fromErrorCode(code: Int?): GalvinorError = when (code) {
                28 -> CAMERA_PERMISSION_DENIED
                81 -> USER_NEEDS_TO_BE_REGISTERED
                70, 79, 80, 89 -> INVALID_REMOTE_CUSTOMER_REF
                else -> UNKNOWN
            }
        }
    }

    enum class WalletError : DataError {
        CURRENT_DEVICE_NOT_IN_INSTANCE,
        INSTANCE_NOT_FOUND,
        NONE_SELECTED_OPERATOR
    }
}
