/*
 * Shows the dialog_ssl_certificate_expired layout as a bottom sheet that back presses and outside
 * taps cannot close; its button dismisses it.
 */
package be.evletor.mivb.mobile.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import be.evletor.mivb.mobile.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.ui2.ButtonBaseBinding

class SSLCertificateExpiredDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding exposes the button that is wired below.
        val binding = DataBindingUtil.inflate<ButtonBaseBinding>(
            inflater, R.layout.dialog_ssl_certificate_expired, container, false
        )
        // With cancellation off, the button is the way to close the sheet.
        isCancelable = false
        binding.button.setOnClickListener { dismiss() }
        return binding.root
    }
}
