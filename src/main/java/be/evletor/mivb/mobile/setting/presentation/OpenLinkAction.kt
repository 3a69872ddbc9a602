/*
 * Opens one of several destinations chosen by an integer kind: kind 0 opens this app's details
 * page in the system settings, kinds 1 to 5 each open a URL read from a string resource, and any
 * other value opens the transport rules link. Being a () -> Unit, an instance can be passed
 * directly as a click handler.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import tensor.UrlOpener.findActivity
import tensor.UrlOpener.openUrl
import be.evletor.mivb.mobile.R

class OpenLinkAction(
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // When findActivity yields null nothing is started; the package URI built from
                // context.packageName points the settings screen at this app.
                findActivity(context)?.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            }
            1 -> {
                openUrl(
                    context,
                    context.getString(R.string.settings_termsofuse_url)
                )
            }
            2 -> {
                openUrl(
                    context,
                    context.getString(R.string.Wal_Wallet_Invalid_URL_Value)
                )
            }
            3 -> {
                openUrl(
                    context,
                    context.getString(R.string.Wal_Wallet_AlreadyLinked_Text_Explanation_URL_Value)
                )
            }
            4 -> {
                openUrl(
                    context,
                    context.getString(R.string.accessibility_compliance_statement_url)
                )
            }
            5 -> {
                openUrl(
                    context,
                    context.getString(R.string.Set_Settings_GeneralAndSaleConditions_Link)
                )
            }
            else -> {
                // Any kind outside 0 to 5, such as 6 or -1, lands here.
                openUrl(
                    context,
                    context.getString(R.string.Set_Settings_TransportRules_Link)
                )
            }
        }
    }
}
