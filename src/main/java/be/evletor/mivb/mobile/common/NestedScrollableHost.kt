/*
 * Lets the first child of this frame keep touch gestures away from the nearest enclosing
 * ViewPager2 while that child can still scroll along the pager's axis. For each intercepted event
 * it finds the pager and checks that the child can scroll at all. A down event records the start
 * point and claims the gesture. Move events are then measured against that point to release or
 * keep it. The host never intercepts for itself; it only toggles its parent's disallow flag.
 */
package be.evletor.mivb.mobile.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL

import kotlin.math.abs
import kotlin.math.sign

// Lets a scrollable child take touch events away from an enclosing ViewPager2 while it can still scroll.
class NestedScrollableHost : FrameLayout {

    /**
     * Start of the last ACTION_DOWN, kept between events so each ACTION_MOVE is measured from it.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Only the first child is consulted; with no children every scroll check yields false.
     */
    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    /**
     * Climbs the parent chain to the first ViewPager2, or returns null when the chain ends first.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    private fun canScroll(orientation: Int, delta: Float): Boolean {
        // The sign is flipped, so a finger moving right (delta 5f) asks whether the content can
        // scroll with direction -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ORIENTATION_HORIZONTAL -> getChild()?.canScrollHorizontally(direction) ?: false
            ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val parentViewPager = getParentViewPager() ?: return super.onInterceptTouchEvent(e)
        val orientation = parentViewPager.orientation
        // A child that cannot scroll either way leaves the pager free to take every gesture.
        if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
            return super.onInterceptTouchEvent(e)
        }
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = e.x
                touchStartY = e.y
                // The gesture is claimed before its direction is known, so the pager cannot take
                // it early.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - touchStartX
                val dy = e.y - touchStartY
                val isHorizontal = orientation == ORIENTATION_HORIZONTAL
                // Movement along the pager's axis is halved. For a horizontal pager with dx=30 and
                // dy=20, scaledDx=15 and scaledDy=20, so the gesture counts as perpendicular.
                val scaledDx = abs(dx) * if (isHorizontal) .5f else 1f
                val scaledDy = abs(dy) * if (isHorizontal) 1f else .5f
                // Below the slop nothing changes, so the claim made on down stays in force.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // For a vertical pager this holds when scaledDx >= scaledDy; a tie on a
                    // horizontal pager counts as parallel.
                    if (isHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canScroll(orientation, if (isHorizontal) dx else dy)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
