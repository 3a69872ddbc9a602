/*
 * Shows SnackBarContent messages one at a time from a first-in, first-out queue, in a banner that
 * slides up and down. enqueue adds a message and starts the display only when the queue was empty.
 * showNext draws the head and animates it in. When that animation ends, it drops the head from the
 * queue, clears idle and may post an automatic hide. hide animates the banner out and pulls the
 * next message. update edits a queued or visible message in place, and showIn creates or reuses
 * the banner inside a ConstraintLayout.
 */
package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.snackbar.SnackBarContent;

import java.util.LinkedList;

public class SnackBarView extends FrameLayout {

    // use this amount as a delay if you want Snackbar to be dismissed automatically
    private long autoDismissDelay = -1;
    /**
     * Stays true through the slide-up and turns false only when that animation ends, so the
     * message being animated stays at the head of the queue until then.
     */
    boolean idle = true;
    private final LinkedList<SnackBarContent> queue = new LinkedList<>();
    /**
     * The auto-hide runnable runs on the looper of the thread that created this view.
     */
    private final Handler handler = new Handler();
    private final Runnable autoHide = this::hide;
    /**
     * Last message drawn. update uses it to recognise an edit to the visible message, which has
     * already left the queue.
     */
    private SnackBarContent shownMessage;

    public SnackBarView(Context context) {
        super(context);
        init();
    }

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_stib_snackbar, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // An assertive live region makes screen readers announce text changes at once. The
            // call needs API 19.
            findViewById(R.id.snack_bar_text_view).setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
        }
        findViewById(R.id.snack_bar_button).setOnClickListener(view -> onCloseClicked(view));
    }

    private void onCloseClicked(View view) {
        hide();
    }

    private void hide() {
        if (!idle) {
            final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
            // Setting idle before showNext below lets the next message pass that method's guard.
            idle = true;
            // Cancelling the pending auto-hide stops it from later dismissing the following
            // message early.
            handler.removeCallbacks(autoHide);
            startAnimation(animation);
            setVisibility(GONE);

            if (!queue.isEmpty()) {
                showNext();
            }
        }
    }

    private void showNext() {
        if (idle && !queue.isEmpty()) {
            final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);

            showFirstContent();

            setVisibility(VISIBLE);
            startAnimation(animation);
            // Broadcast the new message used for accessibility (screen reader capable phones)
            announceForAccessibility(((TextView) findViewById(R.id.snack_bar_text_view)).getText());

            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The message leaves the queue only here. A delay of 3000 posts hide 3000 ms
                    // after the slide-up finishes, while -1 keeps the banner until it is closed or
                    // replaced.
                    idle = false;
                    queue.removeFirst();
                    if (autoDismissDelay > -1L) {
                        handler.postDelayed(autoHide, autoDismissDelay);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    private void showFirstContent() {
        showContent(queue.getFirst());
    }

    private void showContent(SnackBarContent firstMessage) {
        shownMessage = firstMessage;
        // Clearing first makes fields the new message leaves unset fall back to defaults, instead
        // of keeping the previous message's values.
        resetContent();

        ((TextView) findViewById(R.id.snack_bar_text_view)).setText(firstMessage.getMessage());
        ((TextView) findViewById(R.id.snack_bar_text_view)).setMovementMethod(firstMessage.getMovementMethod());
        ((TextView) findViewById(R.id.snack_bar_text_view)).setHighlightColor(firstMessage.getHighLightColor());
        ((ImageView) findViewById(R.id.snack_bar_image_view)).setImageDrawable(firstMessage.getIcon());
        // The colour comes from a resource id held by the message and is applied to the view
        // returned by getRootView.
        getRootView().setBackgroundColor(ContextCompat.getColor(getContext(), firstMessage.getBackgroundColor()));

        autoDismissDelay = firstMessage.getDelay();
    }

    private void resetContent() {
        ((TextView) findViewById(R.id.snack_bar_text_view)).setText(null);
        ((TextView) findViewById(R.id.snack_bar_text_view)).setMovementMethod(null);
        ((TextView) findViewById(R.id.snack_bar_text_view)).setHighlightColor(Color.TRANSPARENT);
        ((ImageView) findViewById(R.id.snack_bar_image_view)).setImageDrawable(null);
        getRootView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dusk_blue));

        autoDismissDelay = -1;
    }

    public void enqueue(SnackBarContent message) {
        // A null message or one with empty text hides the current banner instead of being queued.
        // A size of 1 after adding means the queue was empty, so display starts; otherwise the
        // message waits for a hide.
        if (message != null &&
                message.getMessage().length() > 0) {
            queue.add(message);
            if (queue.size() == 1) {
                showNext();
            }
        } else {
            hide();
        }
    }

    public void update(SnackBarContent updatedMessage) {
        // Matching uses equals, so an equal new object replaces the queued one at the same
        // position. At index 0 with idle still true, the head is sliding in, so its content is
        // redrawn at once.
        if (queue.contains(updatedMessage)) {
            int index = queue.indexOf(updatedMessage);
            queue.set(index, updatedMessage);
            if (index == 0 && idle) {
                showFirstContent();
            }
        } else if (!idle && updatedMessage != null && updatedMessage.equals(shownMessage)) {
            showContent(updatedMessage);
        } else {
            enqueue(updatedMessage);
        }
    }

    /**
     * Reuses the banner found under R.id.line in the container, or creates one at full width with
     * its bottom tied to the container's bottom by bottomMargin. That margin only applies when the
     * banner is created. The message then goes through update, so an equal message refreshes the
     * banner instead of being added twice.
     */
    public static final void showIn(Context context, ConstraintLayout container, SnackBarContent message, int bottomMargin) {
        SnackBarView mSnackBarView = container.findViewById(R.id.line) == null ? new SnackBarView(context) : (SnackBarView) container.findViewById(R.id.line);
        if (container.findViewById(R.id.line) == null) {
            mSnackBarView.setId(R.id.line);
            container.addView(mSnackBarView);
            mSnackBarView.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            final ConstraintSet csTemp = new ConstraintSet();
            csTemp.g(container);
            csTemp.connect(mSnackBarView.getId(), ConstraintSet.BOTTOM, container.getId(), ConstraintSet.BOTTOM, bottomMargin);
            csTemp.c(container);
        }
        mSnackBarView.update(message);
    }

}
