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
        BELTEFEN_CARD_ADDED,
        BELTEFEN_CARD_LINKED
    }

    enum class GalvinorError : DataError {
        UNKNOWN,
        CAMERA_PERMISSION_DENIED,
        ERROR_ON_ENCRYPT_NAMES,
        INVALID_REMOTE_CUSTOMER_REF,
        NO_NAMES_FOUND,
        USER_NEEDS_TO_BE_REGISTERED
    }

    enum class WalletError : DataError {
        CURRENT_DEVICE_NOT_IN_INSTANCE,
        INSTANCE_NOT_FOUND,
        NONE_SELECTED_OPERATOR
    }
}
