/*
 * Wraps the help-button click as a function object: invoking it first reports NeedHelpClicked
 * through the supplied callback, then opens the URL read from a string resource.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.content.Context
import androidx.compose.ui.platform.UriHandler
import be.evletor.mivb.mobile.R

class ResendMailHandler(private val onEvent: (ProfileEvent) -> Unit, private val uriHandler: UriHandler, private val context: Context) : () -> Unit {
    override fun invoke() {
        onEvent(NeedHelpClicked)
        val url = context.getString(R.string.Gen_Resend_ValidationMail_url)
        uriHandler.openUri(url)
    }
}
