/*
 * Lets a horizontal drag over a RecyclerView turn drag distance into a fraction from 0 to 1 of the
 * adapter's line height, stored in the adapter's lineWidth. onInterceptTouchEvent feeds every
 * touch event to a GestureDetector, and onScroll updates the fraction while the finger moves. When
 * the gesture ends after a drag, the fraction snaps to 0 or 1 and the snapped position is kept in
 * scrollOffset as the start of the next drag. An analytics event is sent at the same point. Each
 * release posts a ResetScrollFlagTask after 100 ms, and a later onScroll cancels it if it is still
 * pending.
 */
package be.evletor.mivb.mobile.line;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.core.common.AnalyticsEvents;

public class ParallelLinesGestureListener implements RecyclerView.OnItemTouchListener, GestureDetector.OnGestureListener {
    public final Application application;
    public final RecyclerView recyclerView;
    public final GestureDetector detector;
    public final LineDetailAdapter lineState;
    public final Handler handler;
    public final Line line;
    public float dragDistance;
    public float lastFraction;
    public float scrollOffset;
    public boolean scrolling;

    public ParallelLinesGestureListener(Application application, LineDetailAdapter lineDetailAdapter, RecyclerView recyclerView, Line line) {
        this.application = application;
        this.recyclerView = recyclerView;
        detector = new GestureDetector(application.getBaseContext(), this);
        lineState = lineDetailAdapter;
        // dragDistance is still 0 at this point, so the adapter starts with lineWidth 0.
        lineState.lineWidth = dragDistance;
        lineState.notifyDataSetChanged();
        dragDistance = 0.0F;
        handler = new Handler(Looper.getMainLooper());
        this.line = line;
        recyclerView.invalidate();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        // A non-positive height leaves nothing to scale against, so the gesture is ignored.
        float lineHeight = lineState.getLineHeight();
        if (lineHeight <= 0.0F) {
            return false;
        }
        // Cancels any ResetScrollFlagTask still pending from an earlier release.
        handler.removeCallbacksAndMessages((Object) null);
        // Offsets are measured from the down event, so x and y are the total movement of the
        // gesture, not the step since the last call.
        float x = moveEvent.getX() - downEvent.getX();
        float y = moveEvent.getY() - downEvent.getY();
        RecyclerView recyclerView1 = recyclerView;
        // The threshold is one twentieth of the list width; at 1080 px it is 54 px.
        float width = ((float) recyclerView1.getWidth()) / 20.0f;
        // Horizontal swipe: stop any running vertical scroll and slide the parallel lines.
        if (Math.abs(x) > width && Math.abs(y) < width) {
            scrolling = true;
            recyclerView1.stopScroll();
            float offset;
            // The threshold is subtracted so the drag counts from 0 where it was crossed: x = 100
            // with a 54 px threshold gives 46, and x = -100 gives -46.
            if (x > 0.0f) {
                offset = x - width;
            } else {
                offset = x + width;
            }
            this.dragDistance = offset + scrollOffset;
            // Clamped to [0, 1]: with lineHeight 200 and scrollOffset 0, a drag of 46 gives 0.23,
            // while any leftward drag from 0 stays at 0.
            float min = Math.min(1.0f, Math.max(0.0f, this.dragDistance / lineHeight));
            // The adapter is notified only when the fraction changes, so move events that leave it
            // unchanged cause no rebinding.
            if (lastFraction != min) {
                lastFraction = min;
                LineDetailAdapter lineDetailAdapter = lineState;
                lineDetailAdapter.lineWidth = min;
                lineDetailAdapter.notifyDataSetChanged();
                lineDetailAdapter.notifyDataSetChanged();
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        detector.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Action 1 is ACTION_UP and 3 is ACTION_CANCEL, so this block runs when the gesture ends.
        if (motionEvent.getAction() == 3 || motionEvent.getAction() == 1) {
            if (scrolling) {
                LineDetailAdapter lineDetailAdapter = lineState;
                if (lineDetailAdapter.getLineHeight() >= 0.0f) {
                    // A drag of more than 30% of the line height snaps to 1 and keeps the full
                    // height as the offset; the 0.23 drag from the example falls back to 0 and
                    // resets the offset.
                    if (dragDistance / lineDetailAdapter.getLineHeight() > 0.3F) {
                        scrollOffset = lineDetailAdapter.getLineHeight();
                        lastFraction = 1.0f;
                    } else {
                        scrollOffset = 0.0f;
                        lastFraction = 0.0f;
                    }
                    lineDetailAdapter.lineWidth = lastFraction;
                    lineDetailAdapter.notifyDataSetChanged();
                    lineDetailAdapter.notifyDataSetChanged();
                }
                scrolling = false;
                HashMap params = new HashMap();
                Line currentLine = line;
                // A null line is reported with an empty LineID.
                params.put("LineID", currentLine != null ? currentLine.getId() : "");
                AnalyticsEvents.sendEvent(application, "ViewParallelLines", params);
            }
            Handler mainHandler = handler;
            mainHandler.removeCallbacksAndMessages((Object) null);
            mainHandler.postDelayed(new ResetScrollFlagTask(this), 100);
        }
        detector.onTouchEvent(motionEvent);
        // Returning false never takes events from the RecyclerView, which keeps its own handling
        // while the detector only observes them.
        return false;
    }
}
