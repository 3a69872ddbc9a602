/*
 * Rewrites name-based android.resource URIs into id-based ones by looking up the name in the
 * target package's resources. Other URIs give null.
 */
package uri

import android.content.ContentResolver
import android.net.Uri
import resolving.ResolveContext
import textutils.StringUtils

/**
 * A [UriResolver] that converts `android.resource://package/type/name` URIs to `android.resource://package/id` URIs.
 */
class ResourceUriResolver : UriResolver {

    override fun resolve(from: Any, context: ResolveContext): Any? {
        val uri = from as Uri
        if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
        val authority = uri.authority
        if (authority == null || StringUtils.isBlank(authority)) return null
        // Exactly two segments are needed, type then name, as in /drawable/icon.
        if (uri.pathSegments.size != 2) return null
        val packageName = uri.authority.orEmpty()
        val packageManager = context.androidContext.packageManager
        // Throws NameNotFoundException if the package is not installed.
        val resources = packageManager.getResourcesForApplication(packageName)
        val resourceType = uri.pathSegments[0]
        val resourceName = uri.pathSegments[1]
        val resourceId = resources.getIdentifier(resourceName, resourceType, packageName)

        // getIdentifier returns 0 when no such resource exists, and this case throws
        // IllegalStateException rather than returning null.
        if (resourceId == 0) {
            error("Invalid android.resource URI: $uri")
        }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resourceId")
    }
}
