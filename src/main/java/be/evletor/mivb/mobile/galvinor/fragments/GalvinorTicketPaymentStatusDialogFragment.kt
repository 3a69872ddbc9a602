/*
 * Shows the outcome of a ticket payment as a dialog. It reads the payment status and a flag to
 * hide the activate button from the navigation arguments. From these it fills in the icon, title
 * and message, and hides or shows the activate button. The action button always gets the same
 * text, and both buttons share one click listener type, told apart by an integer. `screenName`
 * maps the same status to a fixed name, so the arguments must be present before either the view or
 * the name is asked for.
 */
package be.evletor.mivb.mobile.galvinor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import androidx.core.view.isGone
import androidx.navigation.fragment.navArgs
import be.evletor.mivb.mobile.galvinor.models.GalvinorPaymentStatus
import J3.GalvinorTicketPaymentStatusArgs
import J3.DialogShowListener
import J3.PaymentStatusClickListener
import P3.BaseDialogFragment
import m4.FragmentGalvinorTicketPaymentStatusBinding
import v8.f_2

class GalvinorTicketPaymentStatusDialogFragment : BaseDialogFragment() {
    /**
     * Read lazily from the fragment arguments on first access, in either `onCreateView` or
     * `screenName`.
     */
    private val navArgs by navArgs<GalvinorTicketPaymentStatusArgs>()
    lateinit var binding: FragmentGalvinorTicketPaymentStatusBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGalvinorTicketPaymentStatusBinding.inflate(inflater, container, false)
        // Every status branch below except ordinal 3 hides the button again, so it stays visible
        // only for ordinal 3 when this flag is false.
        if (navArgs.hideActivateButton)
            binding.activateButton.isGone = true

        // The texts are chosen by the position of the status in its enum
        when (navArgs.status.ordinal) {
            1 -> {
                if (context != null)
                    binding.statusIcon.setBackgroundResource(2131165550)
                binding.titleText.text = getString(2131886753)
                binding.messageText.text = getString(2131886752)
                binding.activateButton.isGone = true
                applyDialogLayout(binding)
            }
            0 -> {
                if (context != null)
                    binding.statusIcon.setBackgroundResource(2131165550)
                binding.titleText.text = getString(2131886747)
                binding.messageText.text = getString(2131886746)
                binding.activateButton.isGone = true
                applyDialogLayout(binding)
            }
            3 -> {
                // ignore
            }
            else -> {
                if (context != null)
                    binding.statusIcon.setBackgroundResource(2131165550)
                binding.titleText.text = getString(2131886750)
                binding.messageText.text = getString(2131886749)
                binding.activateButton.isGone = true
                applyDialogLayout(binding)
            }
        }

        // Set after the `when`, so the same action text applies to every status, including ordinal
        // 3.
        val actionButtonText = getString(2131886748)
        binding.actionButton.text = actionButtonText
        // Both buttons use the same listener class, told apart only by the integer 0 or 1 passed
        // with the fragment.
        binding.activateButton.setOnClickListener(
            PaymentStatusClickListener(this, 0)
        )
        binding.actionButton.setOnClickListener(
            PaymentStatusClickListener(this, 1)
        )

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // While attached to an activity, a fresh dialog built with the given theme is returned in
        // place of the one from `super`.
        val dialog = super.onCreateDialog(savedInstanceState) as f_2
        if (activity != null) {
            return f_2(requireActivity(), 2131951627)
                .apply { setOnShowListener(DialogShowListener(2)) }
        }
        return dialog
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * TIMEOUT gives "Wal_PaymentUnknownProblem". Any status not listed here falls through to
     * "Wal_PaymentDone".
     */
    override val screenName: String
        get() = when (navArgs.status) {
            GalvinorPaymentStatus.REJECTED -> "Wal_PaymentRejected"
            GalvinorPaymentStatus.CANCELLED -> "Wal_PaymentCancelled"
            GalvinorPaymentStatus.INITIAL, GalvinorPaymentStatus.ERROR, GalvinorPaymentStatus.TIMEOUT -> "Wal_PaymentUnknownProblem"
            else -> "Wal_PaymentDone"
        }

    /**
     * Called only from the status branches, so ordinal 3 keeps the layout's own margins. Margins
     * are given in dp and scaled by screen density, then truncated by `toInt`. At density 2.0 this
     * gives 48 px on each side, 64 px on top and 32 px at the bottom.
     */
    fun applyDialogLayout(binding: FragmentGalvinorTicketPaymentStatusBinding) {
        this.setStyle(2131951895, 2131951628)

        val actionButtonParams = binding.actionButton.layoutParams as ViewGroup.MarginLayoutParams
        val density = binding.actionButton.context.resources.displayMetrics.density
        val horizontalMargin = (24 * density).toInt()
        actionButtonParams.setMargins(horizontalMargin, (32 * density).toInt(), horizontalMargin, (density * 16).toInt())
        // Assigning the edited params back is what makes the view take the new margins.
        binding.actionButton.layoutParams = actionButtonParams
    }
}
