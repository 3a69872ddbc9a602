/*
 * FastAdapter row that shows one PagerItemViewModel through data binding. createBinding inflates
 * item_other_operator_line_detail unattached, and bindView hands the same view model to the
 * binding on every bind, ignoring payloads.
 */
package app.departures

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui2.OtherOperatorLineDetailBinding
import be.evletor.mivb.mobile.R
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import androidx.viewbinding.ViewBinding as RootBinding

class OtherOperatorLineDetailItem(private val viewModel: PagerItemViewModel) : AbstractBindingItem<RootBinding>() {
    /**
     * A layout id is reused as the view type, which keeps these rows apart from other item types.
     */
    override val type: Int
        get() = R.id.stop_name

    override fun bindView(viewBinding: RootBinding, payLoad: List<Any>) {
        (viewBinding as OtherOperatorLineDetailBinding).item = viewModel
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): RootBinding {
        return DataBindingUtil.inflate<OtherOperatorLineDetailBinding>(
            inflater,
            R.layout.item_other_operator_line_detail, group, false
        )
    }

}
