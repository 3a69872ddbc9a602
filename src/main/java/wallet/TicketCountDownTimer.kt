package wallet

import android.os.CountDownTimer
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent
import be.evletor.mivb.mobile.galvinor.presentation.WalletViewModel

/**
 * Runs until the active ticket with the most time left expires, then has the wallet reload its
 * tickets, so expired tickets leave the active list.
 */
class TicketCountDownTimer(millisInFuture: Long, private val viewModel: WalletViewModel) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() = viewModel.onEvent(WalletEvent.QrScanOnResume)
}
