/*
 * Function object that passes each ProfileEvent straight to MyProfileViewModel.onEvent.
 */
package be.evletor.mivb.mobile.setting.presentation

internal class MyProfileEventHandler(private val receiver: MyProfileViewModel) : (ProfileEvent) -> Unit {
    override fun invoke(p1: ProfileEvent) {
        receiver.onEvent(p1)
    }
}
