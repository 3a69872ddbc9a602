/*
 * Handles the result of fetching the user profile. On success it caches the user, updates the view
 * model's state and confirmation flag, may raise a modal, and reports through onResult. Errors
 * report false.
 */
package be.evletor.mivb.mobile.core.presentation

import app.account.user.AnalyticsEvent
import be.evletor.mivb.mobile.core.data.remote.Type
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import user.model.User
import kotlinx.coroutines.flow.FlowCollector

class UserFetchCollector(
    private val onResult: (Boolean) -> Unit,
    private val userViewModel: UserViewModel,
    private val isNewUser: Boolean,
) : FlowCollector<DataState<*>> {

    override suspend fun emit(value: DataState<*>) {
        when (value) {
            is ErrorState -> onResult(false)
            is LoadingState -> { }
            is Success -> {
                val user = value.data as User

                with(userViewModel) {
                    userRepository.cacheUserData(user)
                    state = state.copy(
                        user = user
                    )

                    isConfirmed.value = user.isConfirmed

                    // Only new, unconfirmed users get the confirmation modal, and onResult then
                    // receives false. For example, isNewUser true and isConfirmed false give
                    // false, while an existing unconfirmed user gives true.
                    val showUserConfirmation = !user.isConfirmed && isNewUser
                    if (showUserConfirmation) {
                        state.displayModal.value = ModalType.USER_CONFIRMATION
                    }

                    onResult(!showUserConfirmation)

                    val displayNewsletterModal = shouldShowNewsletterModal(user)
                    // This runs after the confirmation check, so when both apply the newsletter
                    // modal overwrites the confirmation one.
                    if (displayNewsletterModal) {
                        state.displayModal.value = ModalType.NEWSLETTER
                        analyticsTracker.track(AnalyticsEvent("Mod_Newsletter", Type.SCREEN_VIEW))
                    }
                }
            }
        }
    }

}
