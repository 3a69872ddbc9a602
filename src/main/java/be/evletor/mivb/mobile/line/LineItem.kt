package be.evletor.mivb.mobile.line

import android.view.LayoutInflater
import android.view.ViewGroup
import be.evletor.mivb.mobile.R
import app.ui2.AbstractLineItemBinding

class LineItem(val lineItemViewModel: LineItemViewModel) : ns.a_2() {
    override fun e(): Int {
        return R.id.line_id
    }

    override fun h(binding: h8.a_2, payloads: MutableList<Any>) {
        // The cast relies on i() having inflated item_line into an AbstractLineItemBinding.
        val typedBinding = binding as AbstractLineItemBinding
        typedBinding.setViewModel(lineItemViewModel)
    }

    override fun i(inflater: LayoutInflater?, parent: ViewGroup?): h8.a_2 {
        // A null inflater throws here.
        return e6.h_2.b(
            inflater!!,
            R.layout.item_line,
            parent,
            false
        )
    }
}
