package be.evletor.mivb.mobile.setting.presentation

/**
 * The screen's collector takes no action on this event.
 */
object LoadingState: ChangePasswordViewModel.Event()
