package be.evletor.mivb.mobile.setting.ui

import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel

// Forwards a login/signup event to the shared ViewModel
internal fun UserViewModel.handleLoginSignupEvent(event: LoginSignupEvent) = onEvent(event)
