/*
 * Collects WalletViewModel initialization results and turns them into UI feedback. Some wallet
 * errors only flip MutableState flags owned by the composing screen. Other failures show an
 * indefinite generic error snackbar. A successful activation is announced to accessibility
 * services through the view. Flag changes take effect only where the UI reads these same state
 * objects.
 */
package app.galvinor.callbacks

import android.content.Context
import android.view.View
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.presentation.FetchTicketError
import be.evletor.mivb.mobile.galvinor.presentation.ActivationError
import be.evletor.mivb.mobile.galvinor.presentation.CameraViewUnavailable
import be.evletor.mivb.mobile.galvinor.presentation.ActivationSuccess
import be.evletor.mivb.mobile.galvinor.presentation.WalletViewModel
import be.evletor.mivb.mobile.core.domain.DataError
import kotlinx.coroutines.flow.FlowCollector

internal class WalletSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val view: View,
    private val showErrorView: MutableState<Boolean>,
    private val showAlreadyLinked: MutableState<Boolean>
) : FlowCollector<WalletViewModel.InitializationResult> {
    /**
     * showSnackbar suspends until the snackbar is dismissed or acted on. With Indefinite duration,
     * emit does not return on its own, so the collector handles no further results until that
     * snackbar goes away.
     */
    override suspend fun emit(result: WalletViewModel.InitializationResult) {
        when (result) {
            is WalletViewModel.InitializationResult.InitializationError -> {
                when (result.error) {
                    // These two errors raise screen flags and show no snackbar.
                    // NONE_SELECTED_OPERATOR produces no feedback at all.
                    DataError.WalletError.INSTANCE_NOT_FOUND -> {
                        showErrorView.value = true
                    }
                    DataError.WalletError.CURRENT_DEVICE_NOT_IN_INSTANCE -> {
                        showAlreadyLinked.value = true
                    }
                    DataError.WalletError.NONE_SELECTED_OPERATOR -> {
                        // No operation for this case
                    }
                    else -> {
                        snackbarHostState.showSnackbar(
                            message = context.getString(R.string.general_label_error),
                            duration = SnackbarDuration.Indefinite
                        )
                    }
                }
            }

            // These three results share one generic message, so the snackbar text does not say
            // which step failed.
            ActivationError,
            CameraViewUnavailable,
            FetchTicketError -> {
                snackbarHostState.showSnackbar(
                    message = context.getString(R.string.general_label_error),
                    duration = SnackbarDuration.Indefinite
                )
            }

            // A successful activation shows nothing on screen and produces only a spoken
            // announcement for screen-reader users.
            ActivationSuccess -> {
                view.announceForAccessibility(
                    context.getString(R.string.ALT_Ticket_Succes_Activation)
                )
            }

        }
    }
}
