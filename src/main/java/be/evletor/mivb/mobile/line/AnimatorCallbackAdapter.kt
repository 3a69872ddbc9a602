/*
 * Routes Animator callbacks to one of several targets chosen by the integer kind, so a single
 * listener class can serve fragments, behaviors, sheets, height collapses and location animators.
 * The target is held as Any and cast on every callback according to kind. A target whose type does
 * not match its kind throws ClassCastException when a callback with a branch for that kind fires.
 * Callbacks with no branch for a kind fall through to the empty AnimatorListenerAdapter defaults.
 */
package be.evletor.mivb.mobile.line

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import callback.CallbackHost
import collapse.HeightAnimationState
import collapse.HeightAnimatorListener
import collapse.HeightUpdateListener
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.mapbox.maps.plugin.locationcomponent.LocationPuckManager
import holder.AnimatorHolder
import sheet.SheetController
import transition.AnimationHost

/**
 * Shared [AnimatorListenerAdapter] that forwards animator events to [target];
 * [kind] selects how the target is treated.
 */
class AnimatorCallbackAdapter(val target: Any, val kind: Int) : AnimatorListenerAdapter() {
    /**
     * Wraps an AnimationHost as kind 9, so start, cancel and end are forwarded to it.
     */
    constructor(host: AnimationHost, view: View) : this(host, 9)

    override fun onAnimationStart(animation: Animator) {
        // Only kinds 6 and 9 react to a start; every other kind takes the empty default.
        when (kind) {
            6 -> (target as CallbackHost).onStart(animation)
            9 -> (target as AnimationHost).onStart()
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when(kind) {
            6 -> (target as CallbackHost).onCancel()
            // Kind 7 clears the same two fields on cancel as on end, so the layout is reset
            // however its animation stops.
            7 -> {
                val layout = target as ActionBarOverlayLayout
                layout.w = null
                layout.j = false
            }
            9 -> (target as AnimationHost).onCancel()
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            // Sets the accessibility traversal order. When the detail comes first, focus moves
            // detail, then empty text, then back button; otherwise it moves empty text, then
            // detail, then back button. Each link is set from both sides with Before and After.
            0 -> {
                val fragment = target as LineDetailFragment
                if (fragment.viewModel.isDetailFirst()) {
                    val binding = fragment.binding

                    binding.detailTextView.setAccessibilityTraversalBefore(binding.emptyTextView.id)
                    binding.emptyTextView.setAccessibilityTraversalAfter(binding.detailTextView.id)

                    binding.emptyTextView.setAccessibilityTraversalBefore(binding.backButton.id)
                    binding.backButton.setAccessibilityTraversalAfter(binding.emptyTextView.id)
                } else {
                    val binding = fragment.binding

                    binding.emptyTextView.setAccessibilityTraversalBefore(binding.detailTextView.id)
                    binding.detailTextView.setAccessibilityTraversalAfter(binding.emptyTextView.id)

                    binding.detailTextView.setAccessibilityTraversalBefore(binding.backButton.id)
                    binding.backButton.setAccessibilityTraversalAfter(binding.detailTextView.id)
                }

            }
            1 -> (target as HideBottomViewOnScrollBehavior).d = null
            2 -> {
                val helper = target as com.google.android.material.textfield.c_2
                helper.c.setChecked(helper.m)
                helper.s.start()
            }
            3 -> (target as ExpandableTransformationBehavior).b = null
            4 -> {
                (target as SheetController).onAnimationFinished()
                // Removing the adapter after the first end keeps the controller from being
                // notified again if this animator is started later.
                animation.removeListener(this)
            }
            5 -> {
                val state = target as HeightAnimationState
                val view = state.view
                val originalParams = view.layoutParams
                val originalHeight = view.height
                // Starts a second animator that counts the view's height down to 1 over
                // state.duration, for example from 240 to 1. Both listeners get the layout params
                // and height captured before it starts.
                ValueAnimator.ofInt(originalHeight, 1).setDuration(state.duration).apply {
                    addListener(HeightAnimatorListener(state, originalParams, originalHeight))
                    addUpdateListener(HeightUpdateListener(0, state, originalParams))
                }.start()
            }
            6 -> (target as CallbackHost).onEnd()
            7 -> {
                val layout = target as ActionBarOverlayLayout
                layout.w = null
                layout.j = false
            }
            8 -> {
                val holder = target as AnimatorHolder
                // Clears the holder only while it still points at this animator, so the end of an
                // older animator does not drop a newer one stored since.
                if (holder.animator == animation) {
                    holder.animator = null
                }
            }
            9 -> (target as AnimationHost).onEnd()
            10 -> {
                (target as LocationPuckManager).e.a.g = false
                // As with kind 4, the listener is removed so later runs of this animator do not
                // repeat the reset.
                animation.removeListener(this)
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when(kind) {
            // On each repeat, kind 11 resets the animator's object values, so the next cycle runs
            // again from 0.0 to the value in g.
            11 -> {
                super.onAnimationRepeat(animation)
                val animator = target as com.mapbox.maps.plugin.locationcomponent.animators.b_2
                animator.setObjectValues(0.0, animator.g)
            }
            else -> super.onAnimationRepeat(animation)
        }
    }
}
