/*
 * Shows a bottom-sheet dialog with occupancy details for the line id taken from navigation
 * arguments. onCreateView inflates the binding and copies that id into the view model before
 * anything reads it. It then registers four observers on viewLifecycleOwner, each an
 * OccupancyEventHandler that differs only by its integer. selectOccupancyLevel moves the selected
 * state among four buttons by day code. onResume and onPause report screen views through
 * ScreenViewTracker.
 */
package be.evletor.mivb.mobile.occupancy

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import occupancy.BottomSheetShowListener
import occupancy.HiltBottomSheetFragment
import occupancy.OccupancyDialogFragmentArgs
import occupancy.OccupancyEventHandler
import be.evletor.mivb.mobile.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.databinding.DataBindingUtil
import resource.LineOccupancyResource
import app.core.common.ScreenViewTracker
import app.ui2.OccupancyDialogBinding
import java.util.HashMap

class OccupancyDialogFragment : HiltBottomSheetFragment() {

    lateinit var binding: OccupancyDialogBinding
    val viewModel: OccupancyDialogFragmentViewModel by viewModels()
    private val navArgs by navArgs<OccupancyDialogFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view returned by the superclass is discarded; the data-binding root returned below
        // is used instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_occupancy_dialog, container, false)
        // This must run before the resource below is built, because that step reads lineId; with a
        // null id it falls back to an empty LiveData.
        viewModel.lineId = navArgs.lineId
        // Owned by viewLifecycleOwner, so this observer is removed with the view, like the
        // observers below.
        viewModel.occupancyData.observe(viewLifecycleOwner, OccupancyEventHandler(this, 0))
        binding.setViewModel(viewModel)
        // With a null lineId, observer is a fresh MutableLiveData that nobody posts to, so handler
        // 1 never fires.
        val observer =
            viewModel.lineId?.let { LineOccupancyResource(viewModel.linesRepository, it).asLiveData }
                ?: MutableLiveData()
        observer.observe(viewLifecycleOwner, OccupancyEventHandler(this, 1))
        viewModel.attendanceData.observe(viewLifecycleOwner, OccupancyEventHandler(this, 2))
        viewModel.navigationEvents.observe(viewLifecycleOwner, OccupancyEventHandler(this, 3))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // No view is tracked when the fragment has no context.
        context?.let { ScreenViewTracker.trackScreenView(it, "Mod_OccupancyLevelDetails", null) }
    }

    override fun onPause() {
        super.onPause()
        // The map is typed Any? so a null lineId can still be stored under "LineID".
        val map = HashMap<String, Any?>()
        map["LineID"] = navArgs.lineId
        // Both origin flags are sent as the string "false", not as Booleans.
        map["FromWidget"] = false.toString()
        map["FromFavourite"] = false.toString()
        context?.let { ScreenViewTracker.trackScreenView(it, "Lin_LineDetails", map) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The superclass dialog is kept only when there is no activity; otherwise it is replaced
        // by a BottomSheetDialog built with AppTheme_BottomSheetDialog and a
        // BottomSheetShowListener.
        var bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        activity?.let {
            bottomSheetDialog = BottomSheetDialog(it, R.style.AppTheme_BottomSheetDialog)
            bottomSheetDialog.setOnShowListener(BottomSheetShowListener(0))
        }
        return bottomSheetDialog
    }

    /**
     * Exactly one button ends up selected: 3 selects first, 6 selects prev, 7 selects next, and
     * any other value, including the view model's default 1, selects second.
     * OccupancyGraphFragment maps the same codes 3, 6 and 7 to its Wednesday, Saturday and Sunday
     * texts.
     */
    fun selectOccupancyLevel(day: Int) {
        when (day) {
            3 -> {
                binding.mNextButton.isSelected = false
                binding.mPrevButton.isSelected = false
                binding.mFirstButton.isSelected = true
                binding.mSecondButton.isSelected = false
            }

            6 -> {
                binding.mNextButton.isSelected = false
                binding.mPrevButton.isSelected = true
                binding.mFirstButton.isSelected = false
                binding.mSecondButton.isSelected = false
            }

            7 -> {
                binding.mNextButton.isSelected = true
                binding.mPrevButton.isSelected = false
                binding.mFirstButton.isSelected = false
                binding.mSecondButton.isSelected = false
            }

            else -> {
                binding.mNextButton.isSelected = false
                binding.mPrevButton.isSelected = false
                binding.mFirstButton.isSelected = false
                binding.mSecondButton.isSelected = true
            }
        }
    }
}
