package be.evletor.mivb.mobile.setting.presentation

/**
 * A failed password change: the screen's collector takes no action on this event, so the form
 * stays open.
 */
object IdleState: ChangePasswordViewModel.Event()
