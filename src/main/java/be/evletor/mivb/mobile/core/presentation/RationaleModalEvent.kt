/*
 * The single action a rationale modal reports: which button was clicked.
 */
package be.evletor.mivb.mobile.core.presentation

sealed class RationaleModalEvent {
    data class RationaleButtonClicked(val rationaleButtonType: RationaleButtonType): RationaleModalEvent()
}
