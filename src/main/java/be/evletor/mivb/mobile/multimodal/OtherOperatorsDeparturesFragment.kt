/*
 * Shows the departures board for a stop served by another operator, chosen through navigation
 * arguments. onCreateView copies the stop id and operator code into the fragment-scoped view
 * model, sets the toolbar title, operator logo and up navigation, attaches a vertical list to the
 * adapter, then starts a departures query. The view model's departures and stops and the query
 * started by loadDepartures each feed an OtherOperatorsDeparturesHandler, tagged 0, 1 and 2.
 * preferencesRepositoryOld must be assigned before the view is created.
 */
package be.evletor.mivb.mobile.multimodal

import adapters.ItemListAdapter as ItemAdapter
import android.app.Application
import android.app.TimePickerDialog
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.R
import androidx.navigation.ui.NavigationUI
import app.core.common.ActionEmptyItem
import app.core.common.DateUtils
import app.core.common.TextActionViewModel
import app.ui2.DeparturesSearchBindingBase
import app.departures.OperatorsDeparturesFragmentBase
import app.departures.OtherOperatorsDeparturesFragmentArgs
import app.departures.OtherOperatorsDeparturesHandler
import app.departures.TimePickerListener
import com.mikepenz.fastadapter.GenericItem
import preference.PreferenceSyncer
import multimodal.service.StringQueryCall as DeparturesCall
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

public class OtherOperatorsDeparturesFragment : OperatorsDeparturesFragmentBase() {
    private lateinit var binding : DeparturesSearchBindingBase
    /**
     * Scoped to this fragment, so it outlives the view across configuration changes; onCreateView
     * rewrites its selected values each time the view is built.
     */
    val viewModel : OtherOperatorsDeparturesViewModel by viewModels()
    private val navArgs: OtherOperatorsDeparturesFragmentArgs by navArgs()
    override fun getScreenParams(): HashMap<String, Any>? = null
    /**
     * Read in onCreateView without a check; reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferencesRepositoryOld : PreferenceSyncer
    /**
     * Created once per fragment instance and reattached to each new RecyclerView, so its items
     * survive a recreated view.
     */
    val adapter = ItemAdapter()

    /**
     * Only three operator codes map to analytics screen names; any other code, or a null operator,
     * gives an empty name.
     */
    override fun getScreenName(): String = when (navArgs.operator) {
            "SNCB-NMBS" -> "Iti_StopDetail_SNCB"
            "DE-LIJN" -> "Iti_StopDetail_DeLijn"
            "TEC" -> "Iti_StopDetail_TEC"
            else -> ""
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_operators_departures, container, false)
        val operator = navArgs.operator
        val stopName = navArgs.stopName
        val stopId: String = navArgs.stopId
        // stopId goes into selectedLineName and the operator code into selectedStopName, which
        // loadDepartures passes in that order as the query's second and third arguments. With a
        // null operator neither is set and the view model keeps its earlier values.
        if (operator != null){
            viewModel.selectedLineName = stopId
            viewModel.selectedStopName = operator
        }
        binding.setViewModel(viewModel)


        binding.toolbar.navigationContentDescription =
            getString(R.string.accessibility_back_arrow)
        binding.toolbar.title = stopName
        // An unrecognised operator leaves the toolbar without a logo.
        binding.toolbar.logo = when (operator) {
                "SNCB-NMBS" -> {
                    viewModel.getApplication<Application>().getDrawable(R.drawable.logo_sncb_24dp)
                }
                "DE-LIJN" -> {
                    viewModel.getApplication<Application>().getDrawable(R.drawable.logo_de_lijn_24dp)
                }
                "TEC" -> {
                    viewModel.getApplication<Application>().getDrawable(R.drawable.logo_tec_24dp)
                }
                else -> {
                    null
                }
            }

        NavigationUI.setupWithNavController(binding.toolbar, findNavController())

        binding.recyclerView.layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        // Without an item animator, full refreshes from updateAdapterItems redraw at once instead
        // of animating each change.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // Runs before the two observers below are registered; its own result arrives through a
        // separate handler tagged 2.
        loadDepartures()

        viewModel.departuresLiveData.observe(
            viewLifecycleOwner, Observer(OtherOperatorsDeparturesHandler(this, 0))
        )
        viewModel.stopsLiveData.observe(
            viewLifecycleOwner, Observer(OtherOperatorsDeparturesHandler(this, 1))
        )
        val config = Configuration(context?.resources?.configuration)
        val lang = preferencesRepositoryOld.store.getApplicationLanguage()
        config.setLocale(Locale(lang))
        return binding.root
    }

    /**
     * Replaces every list item with one ActionEmptyItem carrying the given color, which may be
     * null. Does nothing while the fragment has no activity.
     */
    fun updateAdapterItems(color: String?) {
        activity?.application?.let{
            val value = listOf<GenericItem>(
                ActionEmptyItem(
                    TextActionViewModel(
                        it, color
                    )
                )
            )
            this.adapter.items.set(value)
            this.adapter.notifyAdapterDataSetChanged()
        }
    }

    fun loadDepartures(){
        val departures: LiveData<*>
        // Both selections must be non-null to start a query; otherwise an empty MutableLiveData is
        // observed, which never emits, so handler 2 is never called.
        if (viewModel.selectedLineName != null && viewModel.selectedStopName != null) {
            // A Handler built without a looper binds to the calling thread's looper, which is the
            // main thread when this runs from onCreateView.
            viewModel.repository.handler = Handler()
            val service = viewModel.repository
            departures = DeparturesCall(
                service,
                viewModel.selectedLineName,
                viewModel.selectedStopName,
                DateUtils.toIsoString(viewModel.lastUpdated),
                viewModel.query ?: "",
                service.handler
            ).liveData
        } else {
            departures = MutableLiveData<Any>()
        }
        departures.observe(viewLifecycleOwner, Observer(OtherOperatorsDeparturesHandler(this, 2)))
    }

    fun showTimePicker() {
        // The same Calendar instance is handed to TimePickerListener along with the fragment.
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)

        // 24-hour picker preset to the current time
        TimePickerDialog(context, TimePickerListener(c, this), hour, minute, true)
            .show()
    }
}
