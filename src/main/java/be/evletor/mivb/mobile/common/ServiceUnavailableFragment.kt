/*
 * Shows an error alert driven by a navigation argument: onCreateView opens it only for code 503
 * and returns no view, and onDestroyView dismisses and drops it.
 */
package be.evletor.mivb.mobile.common

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import be.evletor.mivb.mobile.R
import navargs.ServiceUnavailableArgs

/**
 * Shows a popup when the navigation argument code is 503 (service unavailable).
 */
class ServiceUnavailableFragment : Fragment() {

    private val navArgs: ServiceUnavailableArgs by navArgs()

    private var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any other code shows nothing and leaves dialog null.
        when (navArgs.code) {
            503 -> {
                dialog = AlertDialog.Builder(context)
                    .setMessage(R.string.api_down)
                    .setPositiveButton(
                        R.string.ok,
                        ServiceUnavailableClickListener()
                    )
                    .show()
            }
        }
        return null
    }

    override fun onDestroyView() {
        // Closing the alert along with the view keeps it from outliving the fragment's window.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    private class ServiceUnavailableClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // OK only closes the alert, without navigating away.
            dialog?.dismiss()
        }
    }

}
