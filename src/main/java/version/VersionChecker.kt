/*
 * Holds the context and system service used by version checks, and returns the first
 * AppInformation whose id parses to the requested type, or null if none does.
 */
package version

import android.content.Context
import be.evletor.mivb.mobile.model.system.AppInformation
import app.remote.SystemInfoApi

class VersionChecker(val context: Context, val systemService: SystemInfoApi) {

    fun findInfoByType(list: List<AppInformation>, requestInfoType: AppInformation.Type): AppInformation? {
        return list.find { it ->
            val type = AppInformation.Type.parse(it.id)
            type == requestInfoType
        }
    }
}
