package messages

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import be.evletor.mivb.mobile.R

/**
 * Shows a short message as a banner on top of a screen's root view and takes it away after a few
 * seconds. Nothing is shown without an activity (the screen is detached).
 */
object MessageBanner {
    private const val SHOW_MILLIS = 3000L

    fun show(activity: Activity?, inflater: LayoutInflater, message: String, root: ViewGroup) {
        if (activity == null) return
        val banner = inflater.inflate(R.layout.view_error_message, root, false)
        banner.findViewById<TextView>(R.id.error_message_text_view).text = message
        root.addView(banner)
        Handler(Looper.getMainLooper()).postDelayed({ root.removeView(banner) }, SHOW_MILLIS)
    }
}
