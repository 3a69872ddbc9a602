package app.core.common

import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.MainViewModelOld
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The link at the end of the "e-mail not confirmed" reminder: sends the confirmation mail again
 * (REST id-47) and puts the outcome in the reminder bar, which the main binding shows again.
 */
class VerificationSpan(private val viewModel: MainViewModelOld) : ClickableSpan() {

    override fun onClick(widget: View) {
        viewModel.userPreferences.userService.sendEmailConfirmation().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A cancelled call leaves the reminder as it is.
                if (call.isCanceled) return
                show(if (response.isSuccessful) R.string.nonconfirmed_account_email_resent_message else R.string.dashboard_favorites_error)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) = show(R.string.dashboard_favorites_error)
        })
    }

    private fun show(message: Int) {
        viewModel.verificationReminder?.text = SpannableString(viewModel.context.getString(message))
        viewModel.eventBus.notifyChange(viewModel, 0)
    }
}
