package be.evletor.mivb.mobile.setting

import androidx.navigation.NavDirections
import app.di2.WebViewNavAction

/** Where the lost-and-found screen leads: its "learn more" link opens the office's web form in the web page screen. */
object LostAndFoundFragmentDirections {
    // the value of R.string.lost_and_found_web_form_url (a direction has no context to read it)
    private const val WEB_FORM_URL = "https://www.transit.example/lost-and-found-web-form-url"

    fun navigateToLearnMoreLostAndFound(): NavDirections = WebViewNavAction(WEB_FORM_URL)
}
