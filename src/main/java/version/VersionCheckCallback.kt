/*
 * Handles the app-information response of a version check. It finds the Android warning and
 * blocking entries and records the warning version in the default shared preferences. It then
 * posts 1 for a blocking update, or 2 for a newly seen warning version, to the owner's
 * appUpdateLiveData. Errors are ignored, and a null result or a missing entry stores and posts
 * nothing.
 */
package version

import android.content.Context
import app.core.common.ResponseCallback
import app.core.common.ValueHolder
import app.core.common.VersionUtils
import be.evletor.mivb.mobile.model.system.AppInformation
import be.evletor.mivb.mobile.common.MainViewModelOld
import app.api.ApiError
import main.ViewModelOwner

class VersionCheckCallback(val checker: VersionChecker, val owner: ViewModelOwner) :
    ResponseCallback() {

    override fun onError(error: ApiError?) {

    }

    override fun onSuccess(result: Any?) {
        (result as List<AppInformation>?)?.let { infos ->
            val updateInfo = checker.findInfoByType(
                infos,
                AppInformation.Type.VERSION_WARNING_ANDROID
            ) ?: return@let
            // Both entries must be present, so a missing blocking entry also skips the warning
            // check.
            val blockingInfo = checker.findInfoByType(
                infos,
                AppInformation.Type.VERSION_BLOCKING_ANDROID
            ) ?: return@let

            val remoteVersion = updateInfo.defaultValue
            val context = checker.context
            // The file name is the package name plus "_preferences". When no version is stored,
            // "2.12.2" is compared instead, so a remote value equal to it counts as unchanged.
            val defaultPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            var hasChanges = false
            // The last seen remote version is stored so the warning is only raised once per version
            if (defaultPreferences.getString("VERSION_NAME", "2.12.2") != remoteVersion) {
                defaultPreferences.edit().putString("VERSION_NAME", remoteVersion).apply()
                hasChanges = true
            }

            // A compareVersion result of 0 or less marks an update here. The warning also needs
            // hasChanges, so it is raised only on the first response carrying a given remote
            // version.
            val warningUpdate = VersionUtils.compareVersion(remoteVersion) <= 0 && hasChanges

            val blockingUpdate = VersionUtils.compareVersion(blockingInfo.defaultValue) <= 0

            val appUpdateLiveData = (owner.viewModel as MainViewModelOld).appUpdateLiveData

            // Blocking takes precedence: when both hold, only 1 is posted. The warning version has
            // still been stored, so that version's warning is not raised later.
            when {
                blockingUpdate -> appUpdateLiveData.postValue(ValueHolder(1))
                warningUpdate -> appUpdateLiveData.postValue(ValueHolder(2))
                else -> {}
            }
        }
    }
}
