package app.core.common

import android.view.View
import common.SectionedAdapter

/** View holders shared by the sectioned lists. */
object CommonViewHolders {
    /** A section header row (app.ui.viewholders.BindingViewHolder holds its binding). */
    open class Base(view: View) : SectionedAdapter.HeaderViewHolder(view)
}
