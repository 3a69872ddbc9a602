/*
 * Builds the screen shown when the wallet is unavailable. The toolbar is set up and titled, and
 * the body joins a fixed heading with the view model's message on the next line. The link button's
 * text ends in a phrase that is underlined. Its click goes to a shared action listener with code
 * 6.
 */
package be.evletor.mivb.mobile.galvinor.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.gms.internal.mlkit_vision_barcode.a0_2
import com.google.android.gms.internal.mlkit_vision_barcode.w0_2
import H3.ActionClickListener
import J3.BaseFragment
import N3.GalvinorUnavailableWalletViewModel
import m4.FragmentGalvinorUnavailableWalletBinding

class GalvinorUnavailableWalletFragment : BaseFragment() {
    lateinit var binding: FragmentGalvinorUnavailableWalletBinding
    /**
     * Scoped to this fragment, and its message is read only once, when the view is created.
     */
    private val viewModel by viewModels<GalvinorUnavailableWalletViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGalvinorUnavailableWalletBinding.inflate(inflater, container, false)

        a0_2.z(binding.toolbar, w0_2.t(this))
        val titleText = getString(2131887032)
        binding.toolbar.setTitle(titleText)

        // `lineSeparator` is the platform separator, which is a single newline on Android.
        val messageDescriptionText = getString(2131886729) +
            System.lineSeparator() +
            viewModel.message
        binding.bodyText.text = messageDescriptionText

        val linkText = getString(2131886732)
        val fullLinkText = "${getString(2131886730)} $linkText"
        val linkWithLineGansText = SpannableString(fullLinkText)
        // The span starts at the full length minus the link length, so only the trailing link
        // phrase is underlined. For example, a 5-character prefix, a space and a 4-character link
        // give 10 characters, underlined from 6 to 10. EXCLUSIVE_EXCLUSIVE keeps text added at
        // either edge un-underlined.
        linkWithLineGansText.setSpan(
            UnderlineSpan(),
            fullLinkText.length - linkText.length,
            fullLinkText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.linkButton.text = linkWithLineGansText
        binding.linkButton.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a tint from being drawn over the text while it is pressed.
        binding.linkButton.highlightColor = Color.TRANSPARENT
        binding.linkButton.setOnClickListener(ActionClickListener(this, 6))

        return binding.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
