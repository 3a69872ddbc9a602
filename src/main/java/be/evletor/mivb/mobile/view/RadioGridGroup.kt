/*
 * Lays out radio buttons in a grid and keeps one selection by unchecking the previously checked
 * button whenever another becomes checked. It then turns the new selection into an update of the
 * stop-info occupancy pager. A hierarchy listener, installed in each constructor, attaches one
 * shared checked-change listener to each RadioButton added directly to the group and gives id-less
 * buttons a generated id. While the group changes button states itself, suppressCallbacks is
 * raised so those events are ignored. The new id is recorded through setCheckedId, which reaches
 * into the registered listener's fragment and so does nothing until setOnCheckedChangeListener has
 * been called.
 */
package be.evletor.mivb.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CompoundButton
import android.widget.GridLayout
import android.widget.RadioButton
import app.stopinfo.OccupancyPagerAdapter
import app.stopinfo.StopInfoFragmentListener
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment
import listener.CheckedListener
import java.util.concurrent.atomic.AtomicInteger

class RadioGridGroup : GridLayout {
    /**
     * Id of the button currently treated as checked, or View.NO_ID when there is none.
     */
    private var checkedId = View.NO_ID
    private var checkedChangeListener: CheckedListener? = null
    /**
     * Raised while the group changes a button's state itself, so that CheckedChangeListener
     * ignores the events this produces instead of re-entering setCheckedId.
     */
    private var suppressCallbacks = false

    val checkedCheckableImageButtonId get() = checkedId

    private val checkedListener = CheckedChangeListener()
    private val hierarchyListener = ChildChangeForwarder()

    constructor(context: Context?) : super(context) {
        super.setOnHierarchyChangeListener(hierarchyListener)
    }

    constructor(context: Context?, set: AttributeSet?) : super(context, set) {
        super.setOnHierarchyChangeListener(hierarchyListener)
    }

    /** Applies the initially checked button once the children are inflated. */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // An id recorded during inflation, when addView met a pre-checked button, is applied again
        // with callbacks suppressed. It is then pushed through setCheckedId now that all children
        // exist.
        if (checkedId != NO_ID) {
            suppressCallbacks = true
            setButtonChecked(checkedId, true)
            suppressCallbacks = false
            setCheckedId(checkedId)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        // A button added already checked takes over the selection, and the earlier checked button,
        // still found as a child, is unchecked silently. This runs before super.addView, so the
        // forwarder has not yet attached the shared listener to the new child.
        if (child is RadioButton && child.isChecked()) {
            suppressCallbacks = true
            if (checkedId != NO_ID) {
                setButtonChecked(checkedId, false)
            }
            suppressCallbacks = false
            setCheckedId(child.id)
        }
        super.addView(child, index, params)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = RadioGridGroup::class.java.name
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        event.className = RadioGridGroup::class.java.name
    }

    fun setButtonChecked(id: Int, checked: Boolean) {
        val compoundButton: View = findViewById(id)
        if (compoundButton is RadioButton) {
            compoundButton.setChecked(checked)
        }
    }

    /**
     * The registered listener must be a StopInfoFragmentListener, or the cast throws
     * ClassCastException. Each known button id maps to a number stored in the view model's
     * selected field and passed to OccupancyPagerAdapter; for example, the Saturday button gives
     * 6. The pager adapter becomes null when the view model has no occupancy, and any other id
     * only updates checkedId.
     */
    private fun setCheckedId(id: Int) {
        checkedId = id
        checkedChangeListener?.also { listener ->
            val fragment = (listener as StopInfoFragmentListener).fragment
            when (id) {
                R.id.week_radio_button -> with(StopInfoFragment) {
                    fragment.viewModel.selected = 1
                    fragment.viewModel.updateOccupancy()
                    fragment.binding.viewPager.adapter = fragment.viewModel.occupancy?.let {
                        OccupancyPagerAdapter(
                            fragment, it, 1
                        )
                    }
                }

                R.id.wednesday_radio_button -> with(StopInfoFragment) {
                    fragment.viewModel.selected = 3
                    fragment.viewModel.updateOccupancy()
                    fragment.binding.viewPager.adapter = fragment.viewModel.occupancy?.let {
                        OccupancyPagerAdapter(
                            fragment, it, 3
                        )
                    }
                }

                R.id.saturday_radio_button -> with(StopInfoFragment) {
                    fragment.viewModel.selected = 6
                    fragment.viewModel.updateOccupancy()
                    fragment.binding.viewPager.adapter = fragment.viewModel.occupancy?.let {
                        OccupancyPagerAdapter(
                            fragment, it, 6
                        )
                    }
                }
                R.id.sunday_radio_button -> with(StopInfoFragment) {
                    fragment.viewModel.selected = 7
                    fragment.viewModel.updateOccupancy()
                    fragment.binding.viewPager.adapter = fragment.viewModel.occupancy?.let {
                        OccupancyPagerAdapter(
                            fragment, it, 7
                        )
                    }
                }

            }
        }
    }

    fun setOnCheckedChangeListener(listener: CheckedListener?) {
        checkedChangeListener = listener
    }

    /**
     * The internal forwarder stays installed on the superclass, and an outside listener is kept as
     * its delegate, receiving each add and remove event after the group's own handling.
     */
    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener) {
        // The forwarder is not yet assigned while the superclass constructor runs.
        hierarchyListener?.delegate = listener
    }

    private inner class CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // isChecked is not read, so any unsuppressed change makes buttonView the selected
            // button.
            if (suppressCallbacks) return
            suppressCallbacks = true
            if (checkedCheckableImageButtonId != NO_ID) {
                setButtonChecked(checkedCheckableImageButtonId, false)
            }
            suppressCallbacks = false
            setCheckedId(buttonView.id)
        }
    }

    private inner class ChildChangeForwarder : ViewGroup.OnHierarchyChangeListener {
        var delegate: ViewGroup.OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            // Only direct RadioButton children are wired, and events for other views go straight
            // to the delegate.
            if (parent === this@RadioGridGroup && child is RadioButton) {
                var id = child.id
                if (id == View.NO_ID) {
                    /**
                     * If the child does not have an id, generate one for it.
                     */
                    while (true) {
                        // The compare-and-set retries if another thread moved the counter between
                        // get and set. The child takes the current value and the counter advances,
                        // wrapping past 0x00FFFFFF: at 0x00FFFFFF the child gets 0x00FFFFFF and
                        // the counter becomes 1.
                        id = idCounter.get()
                        val nextId = if (id + 1 > 0x00FFFFFF) 1 else id + 1
                        if (idCounter.compareAndSet(id, nextId)) break
                    }
                    child.id = id
                }

                child.setOnCheckedChangeListener(checkedListener)
            }
            delegate?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent === this@RadioGridGroup && child is RadioButton) {
                child.setOnCheckedChangeListener(null)
            }
            delegate?.onChildViewRemoved(parent, child)
        }
    }

    companion object {
        /**
         * The counter is shared by all groups, so generated ids do not repeat across groups until
         * it wraps.
         */
        private val idCounter = AtomicInteger(1)
    }
}
