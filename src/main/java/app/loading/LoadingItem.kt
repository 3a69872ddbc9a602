/*
 * A list loading indicator whose layout is picked from a string form at the time its binding is
 * created.
 */
package app.loading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import be.evletor.mivb.mobile.R
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import app.ui2.LoadingBaseBinding
import app.ui2.LoadingBinding2
import app.ui2.LoadingBindingBase
import androidx.viewbinding.ViewBinding as RootBinding

class LoadingItem(
    // The layout form; the list's own "type" (view type) is the progress bar id below.
    val layoutType: String? = null
) : AbstractBindingItem<RootBinding>() {

    /**
     * Every LoadingItem reports this same view type, whatever its layoutType is.
     */
    override val type: Int
        get() = R.id.progress_bar

    /**
     * Inflates with attach set to false, which leaves the adapter to add the view to parent.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RootBinding {
        // A null or unrecognized layoutType falls back to the full-screen centered layout, the
        // same one FULLSCREEN_CENTER uses.
        return when (layoutType) {
            "FULLSCREEN_TOP" -> DataBindingUtil.inflate<LoadingBaseBinding>(inflater, R.layout.layout_loading_item_full_screen_top, parent, false)
            "FULLSCREEN_CENTER" -> DataBindingUtil.inflate<LoadingBindingBase>(inflater, R.layout.layout_loading_item_full_screen_center, parent, false)
            "WRAP_CONTENT" -> DataBindingUtil.inflate<LoadingBinding2>(inflater, R.layout.layout_loading_item_wrap, parent, false)
            else -> DataBindingUtil.inflate<LoadingBindingBase>(inflater, R.layout.layout_loading_item_full_screen_center, parent, false)
        }
    }
}
