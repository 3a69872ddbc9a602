package tensor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import util.findActivity as activityOf

/** Opens web pages (settings, stop and wallet links) in the browser through an ACTION_VIEW Intent. */
object UrlOpener {

    /** The activity behind [context] (unwrapping ContextWrappers), or null. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? = context?.activityOf()

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Started from a plain (application) context, the browser needs a task of its own.
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Same as [openUrl]. */
    @JvmStatic
    fun open(context: Context, url: String) = openUrl(context, url)
}
