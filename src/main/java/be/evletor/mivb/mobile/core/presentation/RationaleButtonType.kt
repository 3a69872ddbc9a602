package be.evletor.mivb.mobile.core.presentation

/** The two buttons of the permission rationale sheet. */
enum class RationaleButtonType { ACCEPT, DENY }
