/*
 * Shows the terms of service in an alert dialog whose custom view holds a WebView. The WebView
 * loads a bundled HTML asset chosen by the device's language. Both the button and the image button
 * dismiss the dialog.
 */
package be.evletor.mivb.mobile.onboarding

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.ui2.WebViewBinding
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.MainViewModel
import java.util.Locale

/**
 * A modal dialog showing the Terms of Service (TOS).
 */
class TosDialogFragment : DialogFragment() {
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inside run, this is the host activity, which serves as the builder's and inflater's
        // context. Without an activity, the elvis branch throws IllegalStateException.
        return activity?.run {
            val builder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)

            // The view is inflated without a parent because the dialog takes it through setView.
            val binding: WebViewBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_tos, null, false)
            binding.mButton.setOnClickListener { dismiss() }
            binding.mImageButton.setOnClickListener { dismiss() }
            val wv = binding.mWebView

            // Only the language code is compared, so "fr" matches French in any region, and any
            // other language such as "de" falls back to English.
            val language = Locale.getDefault().language
            when (language) {
                "fr" -> wv.loadUrl("file:///android_asset/tos/french.html")
                "nl" -> wv.loadUrl("file:///android_asset/tos/dutch.html")
                else -> wv.loadUrl("file:///android_asset/tos/english.html")
            }

            builder.setView(binding.root)
            // The created dialog is the run block's result and becomes the return value.
            builder.create()
        }
            ?: throw IllegalStateException("Activity cannot be null")
    }
}
