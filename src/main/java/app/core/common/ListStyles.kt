/*
 * Makes the second text of a list row bold.
 */
package app.core.common

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class ListStyles {
    companion object{
        @JvmStatic
        fun setSecondTextBold(parent: ViewGroup, position: Int){
            // Assumes the child at position is a LinearLayout whose second child is a TextView;
            // any other shape fails the cast.
            val tv = (parent.getChildAt(position) as LinearLayout).getChildAt(1) as TextView

            tv.setTypeface(tv.getTypeface(), Typeface.BOLD)
        }
    }
}
