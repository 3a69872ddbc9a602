/*
 * Reacts to the result stream of a signup request. Loading and error results set the view model's
 * isLoading flag. Success stores the signup email, sends UserLoadedState on the events channel and
 * logs an account-created analytics event.
 */
package be.evletor.mivb.mobile.core.presentation

import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import be.evletor.mivb.mobile.core.data.remote.Type
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import kotlinx.coroutines.flow.FlowCollector

class UserEventCollector(
    private val userViewModel: UserViewModel,
    private val event: LoginSignupEvent
) : FlowCollector<DataState<*>> {

    override suspend fun emit(value: DataState<*>) {
        with(userViewModel) {
            when (value) {
                is ErrorState -> {
                    // The original error is forwarded so that the observer can show it, and
                    // isLoading is cleared afterward.
                    events.send(UserViewModel.Event.ErrorReceived(value.error))
                    state = state.copy(
                        isLoading = false
                    )
                }

                is LoadingState -> {
                    state = state.copy(
                        isLoading = true
                    )
                }

                is Success -> {
                    state = state.copy(
                        isLoading = false
                    )
                    // The cast requires this collector to have been built with a Signup event. On
                    // success, any other event type throws ClassCastException here.
                    sharedPreferencesUtil.preferences.edit()
                        .putString(
                            "TEMPORARY_EMAIL",
                            (event as LoginSignupEvent.Signup).email
                        )
                        .apply()
                    events.send(UserLoadedState)
                    analyticsTracker.track(
                        AnalyticsEvent(
                            "Account_Created",
                            Type.EVENT,
                            listOf(EventParam("Screenname", "Cre_Email_StepPassword"))
                        )
                    )
                }
            }
        }
    }
}
