package be.evletor.mivb.mobile.setting.presentation

/**
 * The password was changed: when the screen's collector receives this event, it pops the back
 * stack.
 */
object LoadingState: ChangePasswordViewModel.Event()
