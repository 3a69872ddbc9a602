/*
 * Wraps a single scrollable child inside a ViewPager2 so that drags along the pager's axis go to
 * the child while it can still scroll, and go to the pager otherwise. Every intercepted event
 * passes through handleTouch, which finds the nearest ViewPager2 ancestor and records the down
 * position. On each move it compares the distance travelled with the touch slop to decide whether
 * ancestors may intercept the gesture.
 */
package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class NestedScrollableHost extends FrameLayout {

    /**
     * Distance in pixels, scaled for the display, that a move must exceed before it counts as a
     * drag.
     */
    private int touchSlop;
    private float initialX = 0.0f;
    private float initialY = 0.0f;

    public NestedScrollableHost(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent e) {
        // The event is only watched here; whether to intercept is still decided by the FrameLayout
        // default.
        this.handleTouch(e);
        return super.onInterceptTouchEvent(e);
    }

    private boolean canChildScroll(final int orientation, final float delta) {
        // The direction has the opposite sign to the finger's movement. A finger moving right
        // (delta 30) asks whether the child can scroll toward negative x, that is direction -1.
        final int direction = -(int) Math.signum(delta);
        boolean canScroll = false;
        final View child;
        switch (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation values, and any other
            // value throws.
            case 0:
                child = this.getChild();
                if (child != null) {
                    canScroll = child.canScrollHorizontally(direction);
                }
                break;
            case 1:
                child = this.getChild();
                if (child != null) {
                    canScroll = child.canScrollVertically(direction);
                }
                break;
            default:
                throw new IllegalArgumentException();
        }
        return canScroll;
    }

    private void handleTouch(MotionEvent e) {
        final ViewPager2 parentViewPager = this.getParentViewPager();
        if (parentViewPager != null) {
            final int orientation = parentViewPager.getOrientation();
            // Probing both directions with unit deltas means a child that cannot scroll at all
            // leaves the pager's normal handling untouched.
            if (!this.canChildScroll(orientation, -1.0F) && !this.canChildScroll(orientation, 1.0F)) {
                return;
            }

            final float dX,dY;
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                initialX = e.getX();
                initialY = e.getY();
                // Claims the gesture on touch-down so the pager cannot take it before a direction
                // is known. The request is passed up through the ancestors.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                dX = e.getX() - initialX;
                dY = e.getY() - initialY;
                boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

                // Halving the movement along the pager's axis tilts the decision toward the child.
                // With a horizontal pager, dX 30 and dY 10 give 15 against 10, so the drag counts
                // as horizontal and the child keeps it if it can scroll that way. With dX 10 and
                // dY 40, the drag counts as vertical and ancestors may intercept.
                final float scaledDx = Math.abs(dX) * (isVpHorizontal ? .5f : 1f);
                final float scaledDy = Math.abs(dY) * (isVpHorizontal ? 1f : .5f);

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        if (canChildScroll(orientation, (isVpHorizontal ? dX : dY))) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }
    }

    private View getChild() {
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    private ViewPager2 getParentViewPager() {
        View view = (View) (this.getParent() instanceof View ? this.getParent() : null);

        View viewpager = view;
        // Climbs until it reaches a ViewPager2 or a parent that is not a View, and returns null
        // when no pager encloses this host.
        while (viewpager != null && !(viewpager instanceof ViewPager2)) {
            ViewParent viewParent = viewpager.getParent();
            viewpager = viewParent instanceof View ? (View) viewParent : null;
        }

        return viewpager instanceof ViewPager2 ? (ViewPager2) viewpager : null;
    }
}
