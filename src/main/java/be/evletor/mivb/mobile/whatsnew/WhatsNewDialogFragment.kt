package be.evletor.mivb.mobile.whatsnew

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import be.evletor.mivb.mobile.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import occupancy.BottomSheetShowListener
import app.ui2.DialogBinding

/**
 * Specifies the behaviour of the What's New dialog.
 */
class WhatsNewDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: DialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the returned root is attached by the dialog.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_what_s_new_dialog, container, false)
        binding.okButton.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, the dialog built by the superclass is returned as is.
        var dialog: Dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val hostActivity = activity
        if (hostActivity != null) {
            // Recreate the dialog with the app's bottom sheet style
            dialog = BottomSheetDialog(hostActivity, R.style.BottomSheetDialog)
            dialog.setOnShowListener(BottomSheetShowListener(1))
        }
        return dialog
    }
}
