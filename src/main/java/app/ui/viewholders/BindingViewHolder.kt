/*
 * Holds a LineItemBindingBase2 and passes its root view to CommonViewHolders.Base.
 */
package app.ui.viewholders

import app.core.common.CommonViewHolders
import app.ui2.LineItemBindingBase2

class BindingViewHolder(val binding: LineItemBindingBase2) :
    CommonViewHolders.Base(binding.root)
