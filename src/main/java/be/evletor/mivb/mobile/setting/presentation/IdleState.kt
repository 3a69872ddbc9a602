package be.evletor.mivb.mobile.setting.presentation

/**
 * When the screen's collector receives this event, it pops the back stack.
 */
object IdleState: ChangePasswordViewModel.Event()
