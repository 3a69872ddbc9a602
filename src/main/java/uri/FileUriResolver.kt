/*
 * Turns a Uri into a File when it has a file scheme or no scheme, and an absolute path with at
 * least one segment. Every other Uri gives null.
 */
package uri

import android.content.ContentResolver
import android.net.Uri
import app.imageloading.ImageUriUtils
import collectionutils.CollectionUtils2
import resolving.ResolveContext
import textutils.StringUtils
import java.io.File

/**
 * A [UriResolver] that maps `file://` URIs and scheme-less absolute paths to [File]s.
 */
class FileUriResolver : UriResolver {

    override fun resolve(from: Any, context: ResolveContext): Any? {
        // A non-Uri argument throws ClassCastException here.
        val uri = from as Uri
        return when {
            ImageUriUtils.isRemote(uri) -> null
            // Ignore Uris that aren't files.
            uri.scheme != null && uri.scheme != ContentResolver.SCHEME_FILE -> null
            !StringUtils.startsWith(uri.path.orEmpty(), '/') -> null
            CollectionUtils2.firstOrNull(uri.pathSegments) == null -> null
            // A scheme-less Uri uses its whole string as the path, e.g. "/sdcard/a.png" gives
            // File("/sdcard/a.png").
            uri.scheme != ContentResolver.SCHEME_FILE -> File(uri.toString())
            else -> uri.path?.let(::File)
        }
    }
}
