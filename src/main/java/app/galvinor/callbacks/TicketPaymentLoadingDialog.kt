/*
 * Shows the payment loading layout inside a plain AlertDialog hosted by a DialogFragment.
 */
package app.galvinor.callbacks

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import be.evletor.mivb.mobile.R
import app.ui2.PaymentLoadingBinding

class TicketPaymentLoadingDialog : DialogFragment() {
    /**
     * This is false whenever the fragment holds no dialog, because a null result does not equal
     * true.
     */
    val isShowing get() = dialog?.isShowing == true

    /**
     * The layout is inflated with no parent and not attached, so setView alone places the root in
     * the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val root = DataBindingUtil.inflate<PaymentLoadingBinding>(LayoutInflater.from(requireContext()), R.layout.fragment_dialog_ticket_payment_loading, null, false).root
        builder.setView(root)
        return builder.create()
    }
}
