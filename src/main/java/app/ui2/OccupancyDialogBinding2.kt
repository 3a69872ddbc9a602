/*
 * Binds an OccupancyDialogFragmentViewModel to the occupancy dialog: five buttons get click
 * listeners, and a text view is shown or hidden depending on whether the selected day has an open
 * group. setViewModel and invalidateAll set bits in mDirtyFlags, the included loading page content
 * sets its own bit through onFieldChange, and executeBindings consumes the bits. The view model is
 * never registered for observation, so only setViewModel or invalidateAll rebind the listeners and
 * the visibility; a page content change rebinds only that child. Four listeners log a day switch
 * and post a number to navigationEvents, and the fifth posts null to occupancyData.
 */
package app.ui2

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import app.core.common.AnalyticsEvents
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.occupancy.OccupancyDialogFragmentViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout

/**
 * Each bindings index is a view slot filled by mapBindings (17 slots). The casts and the companion's
 * tables must agree on every index.
 */
open class OccupancyDialogBinding2 private constructor(
        component: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
) : OccupancyDialogBinding(component, view, bindings[14] as ViewPager2, bindings[13] as TextView, bindings[15] as LottieAnimationView, bindings[1] as ImageButton, bindings[12] as TextView, bindings[16] as TabLayout, bindings[7] as LoadingBindingBase, bindings[5] as Button, bindings[6] as Button, bindings[2] as TextView, bindings[4] as Button, bindings[3] as Button

) {
    /**
     * Listener instances created on the first rebind that has a model and reused after that; each
     * rebind only changes their value.
     */
    private var mMondayListener: OccupancyDialogBinding2.MondayClickListener? = null
    private var mSundayListener: OccupancyDialogBinding2.SundayClickListener? = null
    private var mClearDayListener: OccupancyDialogBinding2.ClearDayClickListener? = null
    private var mSaturdayListener: OccupancyDialogBinding2.SaturdayClickListener? = null
    private var mWednesdayListener: OccupancyDialogBinding2.WednesdayClickListener? = null
    /**
     * Bits: 0x1 page content changed, 0x2 view model set, 0x4 full invalidation. All bits are set
     * at the start until init calls invalidateAll.
     */
    private var mDirtyFlags: Long = -1

    /**
     * mapBindings fills 17 slots from the binding tags and the companion tables.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
            component,
            view,
            ViewDataBinding.mapBindings(component, view, 17, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the binding tags on the bound views, attaches the included page content as a child
     * binding, stores this binding on the root, and then schedules the first full bind.
     */
    init {
        (bindings[0] as ConstraintLayout).tag = null
        mCloseButton.tag = null
        setContainedBinding(mPageContent)
        mPrevButton.tag = null
        mNextButton.tag = null
        mCounterView.tag = null
        mFirstButton.tag = null
        mSecondButton.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * 0x4 falls inside the mask 6 that executeBindings tests, so a full invalidation rebinds the
     * listeners and recomputes the visibility; the page content is invalidated through its own
     * binding.
     */
    final override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        mPageContent.invalidateAll()
        requestRebind()
    }

    /**
     * Pending while this binding has bits set or the page content still has work of its own.
     */
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mPageContent.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Only slot 0, the page content, is handled; any other slot returns false and schedules
     * nothing.
     */
    final override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeOccupancyPager(obj as LoadingBindingBase?, fieldId)
            }
        }
        return false
    }

    /**
     * Field 0 of the page content sets 0x1, which mask 6 excludes, so that pass only rebinds the
     * page content.
     */
    private fun onChangeOccupancyPager(OccupancyPager: LoadingBindingBase?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Accepts only variable id 43; any other id returns false.
     */
    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (43 == variableId) {
            setViewModel(variable as OccupancyDialogFragmentViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The model is stored without updateRegistration, 0x2 is set, property 43 is announced and a
     * rebind is requested. A null model leaves the listeners removed and the counter view visible
     * after the next pass.
     */
    final override fun setViewModel(ViewModel: OccupancyDialogFragmentViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(43)
        requestRebind()
    }

    /**
     * Flags are copied and cleared under the lock. dirtyFlags0x6L is nonzero after setViewModel
     * (0x2) or invalidateAll (0x4), and zero when only the page content changed.
     */
    final override fun executeBindings() {
        var localDirtyFlags: Long
        synchronized(this) {
            localDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        val dirtyFlags0x6L = localDirtyFlags and 6L
        // Starts at 0, View.VISIBLE, and can only be lowered to GONE, so a null model leaves the
        // counter view visible.
        var noDataVisibility = 0
        var mondayListener: MondayClickListener?
        var sundayListener: SundayClickListener?
        var clearDayListener: ClearDayClickListener?
        var saturdayListener: SaturdayClickListener?
        var wednesdayListener: WednesdayClickListener?
        if (dirtyFlags0x6L != 0L && viewModel != null) {
            mondayListener = mMondayListener
            if (mondayListener == null) {
                mondayListener = MondayClickListener()
                mMondayListener = mondayListener
            }
            mondayListener.value = viewModel
            sundayListener = mSundayListener
            if (sundayListener == null) {
                sundayListener = SundayClickListener()
                mSundayListener = sundayListener
            }
            sundayListener.value = viewModel
            clearDayListener = mClearDayListener
            if (clearDayListener == null) {
                clearDayListener = ClearDayClickListener()
                mClearDayListener = clearDayListener
            }
            clearDayListener.value = viewModel
            saturdayListener = mSaturdayListener
            if (saturdayListener == null) {
                saturdayListener = SaturdayClickListener()
                mSaturdayListener = saturdayListener
            }
            saturdayListener.value = viewModel
            // The current day is the first group whose index equals the model's dayType. Example:
            // with groups index 1 open and index 3 closed, dayType 3 picks the closed group and
            // the view stays visible. If that group is open, the view is hidden. dayType 5 matches
            // nothing, so currentDay is null and the view stays visible as long as uiState is set.
            val occupancyData = viewModel.uiState
            val currentDay = if (occupancyData != null) occupancyData.groups.firstOrNull { it.index == viewModel.dayType } else null
            // The message is shown only when the current day has no occupancy data
            if (occupancyData == null || currentDay != null && currentDay.isOpen) {
                noDataVisibility = View.GONE
            }
            wednesdayListener = mWednesdayListener
            if (wednesdayListener == null) {
                wednesdayListener = WednesdayClickListener()
                mWednesdayListener = wednesdayListener
            }
            wednesdayListener.value = viewModel
        } else {
            mondayListener = null
            sundayListener = null
            clearDayListener = null
            saturdayListener = null
            wednesdayListener = null
        }
        // Wiring: close goes to ClearDay, prev to Saturday, next to Sunday, first to Wednesday and
        // second to Monday. With no model all five are null, and any earlier listener is removed.
        if (dirtyFlags0x6L != 0L) {
            mCloseButton.setOnClickListener(clearDayListener)
            mPrevButton.setOnClickListener(saturdayListener)
            mNextButton.setOnClickListener(sundayListener)
            mCounterView.visibility = noDataVisibility
            mFirstButton.setOnClickListener(wednesdayListener)
            mSecondButton.setOnClickListener(mondayListener)
        }
        // Always runs, so the page content is rebound even when only its bit 0x1 was set.
        executeBindingsOn(mPageContent)
    }

    /**
     * Logs the day switch with its label, then posts 1 to navigationEvents. The Sunday, Saturday
     * and Wednesday listeners below do the same with their own labels and with 7, 6 and 3. value
     * comes from the last rebind, and the !! throws if none was set.
     */
    open class MondayClickListener : View.OnClickListener {
        @JvmField
        var value: OccupancyDialogFragmentViewModel? = null

        final override fun onClick(view: View) {
            val viewModel = value!!
            AnalyticsEvents.logAffluenceDaySwitch(viewModel.getAppContext(),
                    viewModel.getAppContext().getString(R.string.attendance_weekday_without_wednesday))
            // The analytics call comes first, so the event is logged before observers of
            // navigationEvents react.
            viewModel.navigationEvents.setValue(1)
        }
    }

    open class SundayClickListener : View.OnClickListener {
        @JvmField
        var value: OccupancyDialogFragmentViewModel? = null

        final override fun onClick(view: View) {
            val viewModel = value!!
            AnalyticsEvents.logAffluenceDaySwitch(viewModel.getAppContext(),
                    viewModel.getAppContext().getString(R.string.attendance_sunday))
            viewModel.navigationEvents.setValue(7)
        }
    }

    /**
     * Unlike the day listeners, it logs no analytics event.
     */
    open class ClearDayClickListener : View.OnClickListener {
        @JvmField
        var value: OccupancyDialogFragmentViewModel? = null

        final override fun onClick(view: View) {
            val viewModel = value!!
            // Emits the dismiss event (occupancyData, which the dialog dismisses on) with a null payload.
            viewModel.occupancyData.setValue(null)
        }
    }

    open class SaturdayClickListener : View.OnClickListener {
        @JvmField
        var value: OccupancyDialogFragmentViewModel? = null

        final override fun onClick(view: View) {
            val viewModel = value!!
            AnalyticsEvents.logAffluenceDaySwitch(viewModel.getAppContext(),
                    viewModel.getAppContext().getString(R.string.attendance_saturday))
            viewModel.navigationEvents.setValue(6)
        }
    }

    open class WednesdayClickListener : View.OnClickListener {
        @JvmField
        var value: OccupancyDialogFragmentViewModel? = null

        final override fun onClick(view: View) {
            val viewModel = value!!
            AnalyticsEvents.logAffluenceDaySwitch(viewModel.getAppContext(),
                    viewModel.getAppContext().getString(R.string.attendance_wednesday))
            viewModel.navigationEvents.setValue(3)
        }
    }

    companion object {
        /**
         * Filled once when the class is initialised and shared by every instance.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(17)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The root in slot 0 includes the loading layout, and that layout's binding fills slot
            // 7.
            sIncludes.setIncludes(0, arrayOf("layout_loading_item_full_screen_center"), intArrayOf(7),
                    intArrayOf(R.layout.layout_loading_item_full_screen_center))
            // The remaining views are found by resource id and go into slots 8 to 16.
            sViewsWithIds.put(R.id.general_occupancy_layout, 8)
            sViewsWithIds.put(R.id.general_occupancy_text_view, 9)
            sViewsWithIds.put(R.id.day_progress_layout, 10)
            sViewsWithIds.put(R.id.day_progress_text_view, 11)
            sViewsWithIds.put(R.id.occupancy_level_spannable_text_view, 12)
            sViewsWithIds.put(R.id.error_text_view, 13)
            sViewsWithIds.put(R.id.day_progress_view_pager, 14)
            sViewsWithIds.put(R.id.occupancy_animation_view, 15)
            sViewsWithIds.put(R.id.pager_indicator, 16)
        }
    }
}
