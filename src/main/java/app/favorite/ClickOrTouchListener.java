/*
 * Routes touch events by mode. Mode 0 performs a click for a FavoritePlaceViewModel row. Mode 1
 * closes an in-app message when a touch lands outside it. Any other mode arms and disarms a
 * delayed runnable over a popup. The owner is cast to a different type in each branch, so mode and
 * owner must be paired when the listener is built. Nothing is kept between events: each call reads
 * the owner's current fields.
 */
package app.favorite;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks$InAppMessagingDismissType;

import p.k1_2;
import p.m1_2;

public final class ClickOrTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object owner;

    public ClickOrTouchListener(final Object owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (this.mode) {
            default: {
                // Schedules the popup runnable on a press inside the shown popup, cancels it on release.
                final m1_2 popup = (m1_2) this.owner;
                final k1_2 runnable = popup.q;
                final Handler handler = popup.u;
                final PopupWindow popupWindow = popup.y;
                final int action = motionEvent.getAction();
                final int x = (int) motionEvent.getX();
                final int y = (int) motionEvent.getY();
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. A press inside the showing popup
                // posts the runnable 250 ms later, and a release removes it, so it runs only if
                // the finger is held at least 250 ms. A press with no popup falls into this branch
                // and does nothing.
                if (action != 0 || popupWindow == null) {
                    if (action == 1) {
                        handler.removeCallbacks(runnable);
                    }
                }
                else if (popupWindow.isShowing()) {
                    // The bounds are local to the popup. For a 300×200 popup, a touch at (150,
                    // 250) fails y < 200, so nothing is posted.
                    if (x >= 0) {
                        if (x < popupWindow.getWidth()) {
                            if (y >= 0) {
                                if (y < popupWindow.getHeight()) {
                                    handler.postDelayed(runnable, 250L);
                                }
                            }
                        }
                    }
                }
                // Returning false leaves the event to the view's own handling.
                return false;
            }
            case 0: {
                // A click is performed for every event, not only the release, and returning true
                // consumes each one.
                view.performClick();
                if (motionEvent.getAction() == 0) {
                    ((FavoritePlaceViewModel) this.owner).getClass();
                }
                return true;
            }
            case 1: {
                // A touch outside the in-app message dismisses it.
                final in.d_2 listener = (in.d_2) this.owner;
                final in.f_2 display = listener.h;
                // Action 4 is ACTION_OUTSIDE. k gets an unknown-dismiss report only when it is
                // set, and every other action returns false without consuming the event.
                if (motionEvent.getAction() == 4) {
                    final gn.x_2 k = display.k;
                    if (k != null) {
                        ((qn.n_2) k).f(FirebaseInAppMessagingDisplayCallbacks$InAppMessagingDismissType.UNKNOWN_DISMISS_TYPE);
                    }
                    final Activity f = listener.f;
                    kn.o_2.a("Dismissing fiam");
                    display.a(f);
                    // Because j and k are cleared, a repeated outside touch calls a again but
                    // sends no second dismiss report.
                    display.j = null;
                    display.k = null;
                    return true;
                }
                return false;
            }
        }
    }
}
