/*
 * A no-argument click handler whose index picks one of seven actions. Index 0 sends a Facebook
 * login request carrying the activity found from the context. Index 2 reports the rating click and
 * asks AppRating for a rating. Index 5 opens the open-source licence screen. The remaining indices
 * report their settings event and open a URL taken from a string resource. Every branch except 0
 * calls onAction before its side effect, and any index outside 0 to 5 falls through to the how-to
 * branch.
 */
package login

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultRegistryOwner
import app.core.common.AppRating
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.presentation.UserEvent
import be.evletor.mivb.mobile.setting.presentation.HowToUseClicked
import be.evletor.mivb.mobile.setting.presentation.PrivacyPolicyClicked
import be.evletor.mivb.mobile.setting.presentation.RateAppClicked
import be.evletor.mivb.mobile.setting.presentation.ReportIssuesClicked
import be.evletor.mivb.mobile.setting.presentation.TOSClicked
import be.evletor.mivb.mobile.setting.presentation.ThirdPartyLicenseClicked
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import tensor.UrlOpener

class SettingsClickAction(
    val onAction: (Any) -> Unit,
    val context: Context,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                // If the lookup yields null or an activity that is not an
                // ActivityResultRegistryOwner, this cast throws.
                onAction(UserEvent.FacebookLoginRequested(UrlOpener.findActivity(context) as ActivityResultRegistryOwner))
            }

            1 -> {
                onAction(ReportIssuesClicked)
                UrlOpener.openUrl(context, context.getString(R.string.support_settings_report_a_problem_url))
            }

            2 -> {
                onAction(RateAppClicked)
                AppRating.request(UrlOpener.findActivity(context))
            }

            3 -> {
                onAction(PrivacyPolicyClicked)
                UrlOpener.openUrl(context, context.getString(R.string.about_settings_privacy_policy_url))
            }

            4 -> {
                onAction(TOSClicked)
                UrlOpener.openUrl(context, context.getString(R.string.about_settings_terms_of_use_url))
            }

            5 -> {
                onAction(ThirdPartyLicenseClicked)
                val activity = UrlOpener.findActivity(context)
                val intent = Intent(activity, OssLicensesMenuActivity::class.java)
                // The title is set before startActivity, so the licence screen opens showing the
                // credits string.
                OssLicensesMenuActivity.setActivityTitle(context.getString(R.string.about_settings_credits))
                val launcher = UrlOpener.findActivity(context)
                // Nothing is started when this second lookup yields null.
                launcher?.startActivity(intent)
            }

            else -> {
                onAction(HowToUseClicked)
                UrlOpener.openUrl(context, context.getString(R.string.support_settings_how_to_url))
            }
        }
    }
}
