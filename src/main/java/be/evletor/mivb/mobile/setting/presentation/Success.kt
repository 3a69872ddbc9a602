/*
 * Declares the single Success message among MyProfileViewModel's UI messages.
 */
package be.evletor.mivb.mobile.setting.presentation

data object Success : MyProfileViewModel.UiMessage()
