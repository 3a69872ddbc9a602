/*
 * Lists the details of one location, with rows that depend on the model's operator. Position 0 is
 * the address row; Cambio adds a header and one row per vehicle type, Villo adds three
 * availability rows, and Collecto shows the address alone. getItemCount, getItemViewType and
 * onBindViewHolder all branch on the same operator and positions, so a change to one must be
 * matched in the others.
 */
package app.departures

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.common.HeaderViewHolder
import app.ui2.TextPairBaseBinding
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.OperatorDefinition

class VilloCambioCollectoAdapter(private val model: VilloCambioCollectoModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Distinct view type codes; onCreateViewHolder maps each one to its own holder class.
     */
    private val viewTypeAddress = 100
    private val viewTypeHeader = 101
    private val viewTypeVillo = 102
    private val viewTypeCambio = 103


    override fun getItemCount(): Int {
        // Cambio shows the address, a header and one row per vehicle type, or a single row when
        // the list is empty or null, so 3 types give 5 items and none give 3. Villo shows the
        // address plus bike, e-bike and parking rows. Other operators show nothing.
        return when (model.operatorDefinition) {
            OperatorDefinition.CAMBIO -> {
                val vehicleTypes = model.vehicleTypes
                if (vehicleTypes != null) {
                    2 + (if (vehicleTypes.isEmpty()) 1 else vehicleTypes.size)
                } else {
                    3
                }
            }
            OperatorDefinition.VILLO -> {
                4
            }
            OperatorDefinition.COLLECTO -> {
                1
            }
            else -> {
                0
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return viewTypeAddress
        }
        // An operator without its own branch gets -1, which onCreateViewHolder turns into an
        // address holder.
        return when (model.operatorDefinition) {
            OperatorDefinition.CAMBIO -> {
                if (position == 1) {
                    viewTypeHeader
                } else {
                    viewTypeCambio
                }
            }
            OperatorDefinition.VILLO -> {
                viewTypeVillo
            }
            else -> {
                -1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            with(holder as CollectoAddressViewHolder) {
                binding.setItem(model)
                binding.executePendingBindings()
            }
            return
        }

        val dockingPoint = model.dockingPoint

        when (model.operatorDefinition) {
            OperatorDefinition.CAMBIO -> {
                if (position == 1) {
                    (holder as HeaderViewHolder).let {
                        it.titleView.text = holder.itemView.context.getString(R.string.multimodal_cambio_header_title)
                    }
                } else {
                    with(holder as CambioViewHolder) {
                        // Rows start after the address and the header, so position 2 maps to
                        // vehicle type 0.
                        val i = position - 2
                        val vehicleTypes = model.vehicleTypes
                        // An empty list shows only the title text; a null list leaves visibility
                        // untouched and binds no item.
                        vehicleTypes?.let {
                            if (it.isEmpty()) {
                                binding.titleTextView.visibility = View.VISIBLE
                                binding.subtitleTextView.visibility = View.GONE
                            } else {
                                binding.titleTextView.visibility = View.GONE
                                binding.subtitleTextView.visibility = View.VISIBLE
                                binding.setItem(it[i])
                            }
                        }
                        binding.executePendingBindings()
                    }
                }
            }
            OperatorDefinition.VILLO -> {
                with(holder as BindingViewHolder) {
                    val context = itemView.context

                    // Position 1 is bikes, 2 is e-bikes and 3 is parking, and a missing count
                    // shows as 0; for example, 2 spare and 3 regular electric bikes show "5". Any
                    // other offset binds a null model.
                    val addable: DockingPoint? = when (position - 1) {
                        0 ->
                            DockingPoint(
                                context.getString(R.string.multimodal_villo_bike),
                                (dockingPoint?.bikeCount ?: 0).toString(),
                                R.drawable.ico_bike
                            )
                        1 -> {
                            val elBikeAvailable =
                                (dockingPoint?.electricBikeSpareCount ?: 0) + (dockingPoint?.electricBikeCount ?: 0)
                            DockingPoint(
                                context.getString(R.string.multimodal_villo_e_bike),
                                elBikeAvailable.toString(),
                                R.drawable.ico_e_bike
                            )
                        }
                        2 ->
                            DockingPoint(
                                context.getString(R.string.multimodal_villo_parking),
                                (dockingPoint?.parkingCount ?: 0).toString(),
                                R.drawable.ico_parking
                            )
                        else -> {
                            null
                        }
                    }

                    binding.setModel(addable)
                    binding.executePendingBindings()
                }
            }
            else -> {
            }
        }
    }

    /**
     * The header, Cambio and Villo types get their own holders; every other type, including the
     * address type and -1, falls back to the address holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeHeader) {
            return HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_general_header, parent, false))
        } else if (viewType == viewTypeCambio) {
            val binding = DataBindingUtil.inflate<TextPairBaseBinding>(
                LayoutInflater.from(parent.context), R.layout.item_cambio, parent, false
            )
            return CambioViewHolder(binding)
        } else if (viewType == viewTypeVillo) {
            return BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_villo, parent, false))
        }
        return CollectoAddressViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_villo_collecto_cambio_address, parent, false))
    }
}
