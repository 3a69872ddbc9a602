/*
 * A bottom message bar that slides up to show a SnackBarContent's text, icon and id, then slides
 * down and hides when its close button is tapped. Each constructor calls init, which inflates the
 * layout and wires the close button, so show can find the child views. show fills those views
 * through setContent before it makes the bar visible.
 */
package be.evletor.mivb.mobile.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import be.evletor.mivb.mobile.R;

import app.core.common.AnimatedViewHolder;
import shared.SnackBarContent;

public class SnackBarView extends FrameLayout {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Id of the content on screen; it stays -1 while no content is set and while setContent swaps
     * content.
     */
    public long contentId = -1;

    public SnackBarView(Context context) {
        super(context);
        init();
    }


    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SnackBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Null content is ignored: the bar keeps its current state and no animation starts.
     */
    public final void show(SnackBarContent snackBarContent) {
        if (snackBarContent != null) {
            final Animation animShow = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
            setContent(snackBarContent);
            setVisibility(View.VISIBLE);
            startAnimation(animShow);
            animShow.setAnimationListener(new AnimatedViewHolder(this));
        }
    }

    /**
     * Every field is reset before the new values go in, so nothing from the previous content, such
     * as a movement method or highlight colour, survives when the new content leaves that value
     * null.
     */
    private void setContent(SnackBarContent snackBarContent) {
        ((TextView) findViewById(R.id.snack_bar_text_view)).setText(null);
        ((TextView) findViewById(R.id.snack_bar_text_view)).setMovementMethod(null);
        ((TextView) findViewById(R.id.snack_bar_text_view)).setHighlightColor(0);
        ((ImageView) findViewById(R.id.snack_bar_image_view)).setImageDrawable(null);
        contentId = -1;
        ((TextView) findViewById(R.id.snack_bar_text_view)).setText(snackBarContent.text);
        ((TextView) findViewById(R.id.snack_bar_text_view)).setMovementMethod(snackBarContent.movementMethod);
        ((TextView) findViewById(R.id.snack_bar_text_view)).setHighlightColor(snackBarContent.highlightColor);
        ((ImageView) findViewById(R.id.snack_bar_image_view)).setImageDrawable(snackBarContent.drawable);
        contentId = snackBarContent.id;
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_stib_snackbar, this);

        // An assertive live region makes accessibility services announce new text right away.
        findViewById(R.id.snack_bar_text_view).setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
        // The close button slides the bar down.
        findViewById(R.id.snack_bar_button).setOnClickListener(v -> {
            final Animation animHide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
            animHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE is set only when the slide ends, so the bar stays drawn while it moves
                    // out.
                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(animHide);
        });
    }
}
