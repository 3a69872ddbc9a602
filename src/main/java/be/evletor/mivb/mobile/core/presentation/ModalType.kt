package be.evletor.mivb.mobile.core.presentation

/**
 * The modals the account can ask the main screen to show after the profile fetch.
 */
enum class ModalType { USER_CONFIRMATION, NEWSLETTER }
