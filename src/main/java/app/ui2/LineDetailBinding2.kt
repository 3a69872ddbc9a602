/*
 * Binds a LineDetailViewModel to the line detail screen: the line box and its accessibility level,
 * the origin and destination names with their spoken descriptions, the occupancy card and text,
 * the alert and the message text. Changes on the view model and on the included loading header
 * arrive through onFieldChange, which turns each one into a bit in mDirtyFlags under the object's
 * lock. requestRebind then leads to executeBindings, which takes and clears the bits and updates
 * only the views whose bits are set. The two click listener classes are created once and cached,
 * and each rebind points them at the current view model; the switch-direction listener reverses
 * the line's direction and rewrites both descriptions on the model.
 */
package app.ui2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.common.AnalyticsEvents
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.LoadingErrorLineDetailView
import be.evletor.mivb.mobile.common.PMR
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineBoxExtendedView
import be.evletor.mivb.mobile.line.LineDetailViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar

/**
 * Each bindings index is a view slot filled by mapBindings (24 slots). The casts here and in init, and
 * the slots in the companion's sIncludes and sViewsWithIds tables, must name the same view for the
 * same index.
 */
open class LineDetailBinding2 private constructor(
        component: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
) : AbstractLineDetailBinding(component, view, bindings[4] as ImageButton, bindings[6] as TextView, bindings[21] as TextView, bindings[15] as TextView, bindings[9] as TextView, bindings[22] as RelativeLayout, bindings[11] as LoadingBindingBase, bindings[23] as RecyclerView, bindings[20] as LoadingErrorLineDetailView, bindings[18] as LottieAnimationView, bindings[5] as CardView, bindings[19] as TextView, bindings[2] as TextView, bindings[3] as TextView, bindings[13] as MaterialToolbar, bindings[17] as View, bindings[1] as LineBoxExtendedView

) {
    /**
     * Cached listeners, created on the first pass of executeBindings that has a non-null view
     * model and reused after that; each rebind only resets their value field.
     */
    private var mActionListener: LineDetailBinding2.ActionClickListener? = null
    private var mSwitchDirectionListener: LineDetailBinding2.SwitchDirectionClickListener? = null
    /**
     * Pending-change bits: 0x1 is a new view model or a change to its field 0, 0x2 is a header
     * change, 0x4, 0x8, 0x10 and 0x20 are the view model's fields 28, 41, 42 and 14, and 0x40 is
     * full invalidation. It starts with all bits set, and init replaces that through
     * invalidateAll.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Slot 7 has no field in the base; it gets the same alpha as the occupancy text, and its
     * visibility follows the alert bits.
     */
    private val mAlertTextView: TextView = bindings[7] as TextView
    // The views without a field in the base, by their slots in the layout's order.
    private val mLineBox: LineBoxExtendedView = bindings[1] as LineBoxExtendedView
    private val mOriginTextView: TextView = bindings[2] as TextView
    private val mDestinationTextView: TextView = bindings[3] as TextView
    private val mSwitchDirectionButton: ImageButton = bindings[4] as ImageButton
    private val mOccupancyCardView: CardView = bindings[5] as CardView
    private val mOccupancyTextView: TextView = bindings[6] as TextView
    private val mMessageTextView: TextView = bindings[9] as TextView

    /**
     * Public entry point: mapBindings walks the inflated view tree using the binding tags and the
     * companion tables, and returns the 24-slot array that the private constructor casts.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
            component,
            view,
            ViewDataBinding.mapBindings(component, view, 24, sIncludes, sViewsWithIds)
    )

    init {
        // Slot 10 is the internet-message block, filled through sViewsWithIds; the required-child
        // check runs only when mapBindings found it.
        val internetMessageView = bindings[10]
        if (internetMessageView != null) {
            // The internet-message block must hold its message_offline view.
            (internetMessageView as View).findViewById<TextView>(R.id.message_offline)
                ?: throw NullPointerException("Missing required view with ID: " + internetMessageView.resources.getResourceName(R.id.message_offline))
        }
        // Clears the binding tags that mapBindings read from these views.
        mSwitchDirectionButton.tag = null
        mOccupancyTextView.tag = null
        mMessageTextView.tag = null
        // Makes the included header binding a child of this one, so its invalidation and rebinding
        // are driven from invalidateAll and executeBindings.
        setContainedBinding(lineDetailHeader)
        (bindings[0] as ConstraintLayout).tag = null
        mAlertTextView.tag = null
        (bindings[8] as LinearLayout).tag = null
        mOccupancyCardView.tag = null
        mOriginTextView.tag = null
        mDestinationTextView.tag = null
        mLineBox.tag = null
        // Stores this binding on the root view; invalidateAll then schedules the first full bind.
        setRootTag(view)
        invalidateAll()
    }

    final override fun invalidateAll() {
        // 0x40 alone triggers a full pass, because every mask that executeBindings tests (0x41,
        // 0x45, 0x49, 0x51, 0x61, 0x7d) includes it. The header is invalidated separately because
        // its flags live in its own binding.
        synchronized(this) { mDirtyFlags = 0x40L }
        lineDetailHeader.invalidateAll()
        requestRebind()
    }

    /**
     * Pending while this binding has any bit set or the included header still has work; the lock
     * covers only the read of mDirtyFlags.
     */
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (lineDetailHeader.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is the view model, registered in
     * setViewModel, and 1 is the header. Returning true makes the framework schedule a rebind;
     * unknown slots or field ids return false and schedule nothing.
     */
    final override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModel(obj as LineDetailViewModel?, fieldId)
            }
            1 -> {
                return onChangeLineDetailHeader(obj as LoadingBindingBase?, fieldId)
            }
        }
        return false
    }

    /**
     * Field 0 marks the whole view model dirty (0x1), which executeBindings treats like a new
     * model. Fields 28, 41, 42 and 14 each set one bit that refreshes only the views depending on
     * it. Example: a change to field 41 sets 0x8, so the next pass reapplies only the alpha of the
     * occupancy and alert texts.
     */
    private fun onChangeViewModel(ViewModel: LineDetailViewModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 28) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        } else if (fieldId == 41) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        } else if (fieldId == 42) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        } else if (fieldId == 14) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * A change to the header's field 0 sets 0x2. No mask in executeBindings tests that bit, so the
     * only effect is the header being rebound through executeBindingsOn.
     */
    private fun onChangeLineDetailHeader(LineDetailHeader: LoadingBindingBase?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Accepts only variable id 30; for any other id nothing changes and false is returned.
     */
    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (30 == variableId) {
            setViewModel(variable as LineDetailViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Registering under slot 0 first moves the observer from the old view model to the new one.
     * The field is stored and 0x1 is set before the rebind is requested, so that pass reads the
     * new model. A null model unregisters, and the next pass then clears the listeners and texts.
     */
    final override fun setViewModel(ViewModel: LineDetailViewModel?) {
        updateRegistration(0, ViewModel)
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(30)
        requestRebind()
    }

    /**
     * The flags are copied and zeroed under the lock, so changes that arrive during the pass set
     * fresh bits that stay for the next pass. Each derived value is computed only when its mask
     * matches and the model is non-null, and it is written to its view under the same mask.
     */
    final override fun executeBindings() {
        var localDirtyFlags: Long
        synchronized(this) {
            localDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val model = viewModel
        var occupancyVisibility = 0
        var message: String? = null
        // Used as contentAlpha when the alpha bits are set but there is no model, so the occupancy
        // and alert texts become fully transparent.
        val defaultAlpha = 0.0f
        var originName: String?
        var pmrLevel: Int
        var actionListener: ActionClickListener?
        var switchDirectionListener: SwitchDirectionClickListener?
        var destinationName: String?
        var alertVisibility: Int
        var destinationDescription: String?
        var contentAlpha: Float
        var originDescription: String?
        var line: Line?
        if ((localDirtyFlags and 0x7dL) != 0L) {
            // Computed on 0x41, a new model or full invalidation: names, descriptions, line,
            // accessibility level and both listeners.
            if ((localDirtyFlags and 0x41L) != 0L && model != null) {
                originName = model.getOriginName2()
                val currentLine = model.lineDetail.realTimeLine
                if (currentLine != null) {
                    // A line with no PMR value counts as NONE. Example: PMR.ASSISTANCE gives
                    // pmrLevel 1, PMR.FULL gives 2, and NONE or any other value gives 0; this
                    // number is what the line box receives below.
                    val pmr = if (currentLine.getPMR() == null) PMR.NONE else model.lineDetail.realTimeLine!!.getPMR()
                    pmrLevel = when (pmr) {
                        PMR.FULL -> 2
                        PMR.ASSISTANCE -> 1
                        else -> 0
                    }
                } else {
                    pmrLevel = 0
                }
                originDescription = model.originDescription
                actionListener = mActionListener
                if (actionListener == null) {
                    actionListener = ActionClickListener()
                    mActionListener = actionListener
                }
                // The cached listener is pointed at the current model on each pass, so after the
                // view model is replaced, the next click reaches the new one.
                actionListener.value = model
                destinationDescription = model.destinationDescription
                line = model.getLine2()
                switchDirectionListener = mSwitchDirectionListener
                if (switchDirectionListener == null) {
                    switchDirectionListener = SwitchDirectionClickListener()
                    mSwitchDirectionListener = switchDirectionListener
                }
                switchDirectionListener.value = model
                destinationName = model.getDestinationName2()
            } else {
                pmrLevel = 0
                originDescription = null
                originName = null
                actionListener = null
                destinationDescription = null
                switchDirectionListener = null
                destinationName = null
                line = null
            }
            // A null message is shown as an empty string.
            if ((localDirtyFlags and 0x61L) != 0L && model != null) {
                val viewModelMessage = model.message
                message = viewModelMessage ?: ""
            }
            if ((localDirtyFlags and 0x51L) != 0L && model != null) {
                val occupancy = model.lineDetail.timeInfo
                // firstOrNull takes the first open group as the current day; with no timeInfo or
                // no open group, currentDay is null and the alert is GONE.
                val currentDay = if (occupancy != null) occupancy.groups.firstOrNull { it.isOpen } else null
                // The alert is shown only when the current day has no occupancy data
                alertVisibility = if (currentDay != null && currentDay.groups.isEmpty()) View.VISIBLE else View.GONE
            } else {
                // Reached when the alert bits are clear, in which case the value is not applied,
                // or when the model is null, in which case the alert becomes visible, since 0 is
                // View.VISIBLE.
                alertVisibility = 0
            }
            if ((localDirtyFlags and 0x45L) != 0L && model != null) {
                val occupancy = model.lineDetail.timeInfo
                // Same current-day lookup as for the alert. Example: an open day with two groups
                // and count 3 leaves the text visible, while count 0 or no groups hides it.
                val currentDay = if (occupancy != null) occupancy.groups.firstOrNull { it.isOpen } else null
                // Hidden when there is no current (open) day, it has no data, or its level is 0.
                // Otherwise it stays at 0, which is visible.
                if (currentDay == null || currentDay.groups.isEmpty() || currentDay.count == 0) {
                    occupancyVisibility = View.GONE
                }
            }
            // Dimmed while real-time data is not followed
            contentAlpha = if ((localDirtyFlags and 0x49L) != 0L && model != null) {
                if (model.followingRealTime) 1.0f else 0.3f
            } else {
                defaultAlpha
            }
        } else {
            // Only the header changed: every value is reset but none is written, because each
            // write below is guarded by a mask that excludes 0x2.
            occupancyVisibility = 0
            pmrLevel = 0
            alertVisibility = 0
            line = null
            originName = null
            actionListener = null
            originDescription = null
            switchDirectionListener = null
            destinationName = null
            destinationDescription = null
            message = null
            contentAlpha = 0.0f
        }
        // With a null model the listeners are null at this point, so setOnClickListener removes
        // any earlier ones and the texts are cleared.
        if ((localDirtyFlags and 0x41L) != 0L) {
            mSwitchDirectionButton.setOnClickListener(switchDirectionListener)
            mOccupancyCardView.setOnClickListener(actionListener)
            TextViewBindingAdapter.setText(mOriginTextView, originName)
            TextViewBindingAdapter.setText(mDestinationTextView, destinationName)
            val lineBox = mLineBox
            lineBox.pmrMode = pmrLevel
            lineBox.updatePmrIcon()
            mLineBox.setLine(line)
            // contentDescription needs API level 4 and alpha needs API level 11, hence the
            // build-level guards; below those levels the values are not applied.
            if (getBuildSdkInt() >= 4) {
                mOriginTextView.contentDescription = originDescription
                mDestinationTextView.contentDescription = destinationDescription
            }
        }
        if ((localDirtyFlags and 0x45L) != 0L) {
            mOccupancyTextView.visibility = occupancyVisibility
        }
        if ((localDirtyFlags and 0x49L) != 0L && getBuildSdkInt() >= 11) {
            mOccupancyTextView.alpha = contentAlpha
            mAlertTextView.alpha = contentAlpha
        }
        if ((localDirtyFlags and 0x61L) != 0L) {
            TextViewBindingAdapter.setText(mMessageTextView, message)
        }
        if ((localDirtyFlags and 0x51L) != 0L) {
            mAlertTextView.visibility = alertVisibility
        }
        // Always runs, whichever bits were set, so pending header changes are applied in the same
        // pass as this binding's.
        executeBindingsOn(lineDetailHeader)
    }

    /**
     * Sends clicks on the occupancy card to the model's onOccupancyClick. executeBindings sets
     * value before attaching the listener; the !! throws if it was never set.
     */
    open class ActionClickListener : View.OnClickListener {
        @JvmField
        var value: LineDetailViewModel? = null

        final override fun onClick(view: View) {
            value!!.onOccupancyClick(view)
        }
    }

    /**
     * Attached to the switch-direction button; value is the model from the last rebind.
     */
    open class SwitchDirectionClickListener : View.OnClickListener {
        @JvmField
        var value: LineDetailViewModel? = null

        final override fun onClick(view: View) {
            // Does nothing while the view model has no current line. switchDirection runs first, so
            // isDirectionMatch below reads the new direction.
            val viewModel = value!!
            val realTimeLine = viewModel.lineDetail.realTimeLine ?: return
            realTimeLine.switchDirection()
            val destinationLabel = R.string.accessibility_content_description_line_destination
            val originLabel = R.string.accessibility_content_description_line_origin
            // After the switch, a matching direction describes the origin view with the origin
            // label and origin name, and the destination view with the destination label and name.
            // Otherwise both are swapped. Example: when the direction does not match,
            // originDescription becomes the destination label filled with getDestinationName2().
            val labels = if (viewModel.isDirectionMatch()) {
                Pair(originLabel, destinationLabel)
            } else {
                Pair(destinationLabel, originLabel)
            }
            val (firstLabel, secondLabel) = labels
            val names = if (viewModel.isDirectionMatch()) {
                val first = viewModel.getOriginName2()
                val second = viewModel.getDestinationName2()
                Pair(first, second)
            } else {
                val first = viewModel.getDestinationName2()
                val second = viewModel.getOriginName2()
                Pair(first, second)
            }
            val (firstName, secondName) = names
            // getString fills each label's format argument with the chosen name; executeBindings
            // copies these descriptions to the text views only when 0x41 is set.
            viewModel.originDescription = viewModel.getApplication<android.app.Application>().getString(firstLabel, firstName)
            viewModel.destinationDescription = viewModel.getApplication<android.app.Application>().getString(secondLabel, secondName)
            AnalyticsEvents.sendEvent(viewModel.getApplication(), "SwitchDirection", null)
            // Fired only after both descriptions are updated, so observers see the new text; the
            // screen reloads the line's details in the new direction.
            viewModel.refreshLineDetails.setValue(true)
        }
    }

    companion object {
        /**
         * Slot tables shared by every instance and filled once when the class is initialised;
         * mapBindings reads them to find which slots hold included layouts and which hold views
         * found by id.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(24)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The LinearLayout in slot 8 includes the loading layout, and that layout's binding
            // goes to slot 11, the header passed to the base class.
            sIncludes.setIncludes(8, arrayOf("layout_loading_item_full_screen_center"), intArrayOf(11),
                    intArrayOf(R.layout.layout_loading_item_full_screen_center))
            // Views located by resource id instead of by tag, each mapped to its slot; slot 10 is
            // the one checked in init.
            sViewsWithIds.put(R.id.cl_internet_message, 10)
            sViewsWithIds.put(R.id.app_bar_layout, 12)
            sViewsWithIds.put(R.id.toolbar, 13)
            sViewsWithIds.put(R.id.header_layout, 14)
            sViewsWithIds.put(R.id.line_detail_no_realtime, 15)
            sViewsWithIds.put(R.id.line_icon_image_view, 16)
            sViewsWithIds.put(R.id.view_card_view, 17)
            sViewsWithIds.put(R.id.occupancy_animation_view, 18)
            sViewsWithIds.put(R.id.occupancy_level_text_view, 19)
            sViewsWithIds.put(R.id.loading_error_data, 20)
            sViewsWithIds.put(R.id.line_detail_no_data, 21)
            sViewsWithIds.put(R.id.line_detail_offline_container, 22)
            sViewsWithIds.put(R.id.list_line_stops, 23)
        }
    }
}
