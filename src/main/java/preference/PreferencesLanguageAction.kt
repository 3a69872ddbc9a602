/*
 * Runs one of three settings reactions chosen by kind: refresh the stops widget and recreate the
 * activity, open a URL, or record the app language as an analytics user property.
 */
package preference

import be.evletor.mivb.mobile.setting.PreferencesFragment
import com.google.firebase.analytics.FirebaseAnalytics
import tensor.UrlOpener
import widget.update.WidgetUpdater

class PreferencesLanguageAction(val fragment: PreferencesFragment, val kind: Int) : (Any?) -> Unit {

    override operator fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                WidgetUpdater.updateStopsWidget(fragment.context)
                fragment.activity?.recreate()
            }
            1 -> {
                // The argument must be a non-null String here, or the cast or the !! throws once a
                // context exists.
                val url = it as String?
                fragment.context?.let { mContext -> UrlOpener.open(mContext, url!!) }
            }
            else -> {
                val language = it as String?
                fragment.context?.let { mContext -> FirebaseAnalytics.getInstance(mContext).setUserProperty("App_Language", language) }
            }
        }
    }

}
