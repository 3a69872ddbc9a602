/*
 * Presents purchase-ticket information as a bottom sheet whose two buttons both just close it.
 * onCreateDialog builds the sheet, themed and opened fully when an activity is attached, and
 * onCreateView fills it.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.galvinor.callbacks.PurchaseTicketInfoFragmentBase
import app.ui2.ActionButtonsBinding
import be.evletor.mivb.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

public class GalvinorPurchaseTicketInfoDialogFragment : PurchaseTicketInfoFragmentBase() {
  public lateinit var binding: ActionButtonsBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_galvinor_purchase_ticket_info,
            container, false)
    binding.secondButton.setOnClickListener { dismiss() }
    binding.firstButton.setOnClickListener { dismiss() }
    return binding.root
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The base dialog is built and cast before the activity check; the cast throws if the base
    // returns something other than a BottomSheetDialog, and the result is used only when no
    // activity is attached.
    val standardBottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    val hostActivity = activity
    return if (hostActivity != null) {
      BottomSheetDialog(hostActivity, R.style.AppTheme_BottomSheetDialog).apply {
        // Expanding on show opens the sheet at full height instead of its partly collapsed peek
        // position.
        setOnShowListener { shownDialog ->
          (shownDialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
      }
    } else {
      standardBottomSheetDialog
    }
  }
}
