package app.core.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import be.evletor.mivb.mobile.R

/**
 * A detail text shown in a container with an icon in place of its marker (the lost-and-found choices):
 * the container's former detail is replaced, and a click on the text goes to [listener] (by the text's view id).
 */
object InlineIconText {

    @JvmStatic
    fun inflate(context: Context?, inflater: LayoutInflater, text: String, marker: String, icon: Drawable?,
                container: ViewGroup, listener: View.OnClickListener) {
        container.removeAllViews()
        val textView = inflater.inflate(R.layout.lost_and_found_choice_detail, container, false) as TextView
        val match = Regex(marker).find(text)
        textView.text = if (icon == null || match == null) text else SpannableString(text).apply {
            // the icon is a line of the text high and wide
            icon.setBounds(0, 0, textView.lineHeight, textView.lineHeight)
            setSpan(ImageSpan(icon), match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.contentDescription = text.replace(Regex(marker), "")
        textView.setOnClickListener(listener)
        container.addView(textView)
    }
}
