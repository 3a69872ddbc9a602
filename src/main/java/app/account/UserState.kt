package app.account

import androidx.lifecycle.MutableLiveData
import be.evletor.mivb.mobile.core.presentation.ModalType
import user.model.User

/**
 * Each construction with defaults creates a new MutableLiveData; copy() keeps the existing one.
 */
data class UserState(
    val isLoading: Boolean = false,
    val walletId: String? = null,
    val displayModal: MutableLiveData<ModalType?> = MutableLiveData(null),
    val isLoggedIn: Boolean = false,
    val user: User? = null
)
