/*
 * Collects the sign-up view model's navigation events and turns them into pager moves. Next
 * advances one page, or on the last page builds the Signup event from the carried state. Previous
 * goes back one page, or leaves the screen from the first page.
 */
package signup.ui

import androidx.compose.foundation.pager.PagerState
import androidx.navigation.NavController
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.signup.presentation.Previous
import be.evletor.mivb.mobile.signup.presentation.SignupViewModel
import app.util.datetime.isoDateTimeFormat
import kotlinx.coroutines.flow.FlowCollector

class SignupEventHandler(
    private val pagerState: PagerState,
    private val onAction: (LoginSignupEvent) -> Unit,
    private val navController: NavController
) : FlowCollector<SignupViewModel.NavigationEvent> {
    override suspend fun emit(event: SignupViewModel.NavigationEvent) {
        when(event) {
            is SignupViewModel.NavigationEvent.Next -> {
                // On the last page the form is complete, so it is submitted instead of scrolling.
                // The birth date is extended to midnight of that day before ISO formatting, and a
                // null email is sent as an empty string.
                if (pagerState.currentPage == pagerState.pageCount - 1){
                    with(event.state) {
                        val localDateTime = birthDate.atStartOfDay()
                        val datetimeIso: String = isoDateTimeFormat.format(localDateTime)
                        onAction.invoke(
                            LoginSignupEvent.Signup(
                            firstName = firstName,
                            lastName = lastName,
                            birthdate = datetimeIso,
                            email = email ?: "",
                            password = password
                        ))
                    }
                } else {
                    // scrollToPage jumps straight to the next page without animation.
                    pagerState.scrollToPage(pagerState.currentPage + 1)
                }
            }
            Previous -> {
                // On the first page, going back pops the sign-up destination off the navigation
                // stack.
                if (pagerState.currentPage == 0) {
                    navController.popBackStack()
                } else {
                    pagerState.scrollToPage(pagerState.currentPage - 1)
                }
            }
        }
    }
}
