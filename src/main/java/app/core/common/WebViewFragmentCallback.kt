/*
 * Handles several WebViewFragment events through one CardActions callback. The type, fixed at
 * construction, chooses the branch, and each branch casts value to what that event delivers. A
 * value of another type, or null where a non-null type is cast, throws.
 */
package app.core.common

import android.content.Intent
import android.net.Uri
import android.view.View
import be.evletor.mivb.mobile.common.WebViewFragment
import androidx.navigation.fragment.findNavController

class WebViewFragmentCallback(
    private val fragment: WebViewFragment,
    private val type: Int
) : CardActions {

    // The type selects which event of the fragment is handled.
    override fun invoke(value: Any?) {
        when (type) {
            // Only true posts DispatchTask(fragment, 12) to the UI thread; it is dropped when the
            // fragment has no activity.
            0 -> {
                value as Boolean
                if (value) {
                    fragment.activity?.runOnUiThread(DispatchTask(fragment, 12))
                }
            }
            1 -> {
                value as String
                val binding = fragment.binding
                // Runs the string as JavaScript in the fragment's web view.
                binding.webView.evaluateJavascript(value, JavascriptValueCallback())
            }
            2 -> {
                value as Void?
                val binding = fragment.binding
                // Hides the loading overlay once the page has loaded.
                binding.loadingLayout.root.visibility = View.GONE


                // The analytics event is sent only on payment pages whose arguments ask for screen
                // tracking, and only while the fragment has a context.
                if (fragment.viewModel.isPaymentPage && fragment.args.shouldTrackScreen()) {
                    fragment.context?.let {
                        val event = HashMap<String, String>()
                        event["Screenname"] = fragment.screenName

                        AnalyticsEvents.sendEvent(
                            it,
                            "Payment_Process_Screen_Loaded", event
                        )
                    }
                }
            }
            3 -> {
                value as Uri?
                fragment.startActivity(Intent(Intent.ACTION_VIEW, value))
            }
            else -> {
                value as Void?
                fragment.findNavController().s()
            }
        }
    }
}
