/*
 * Covers its area with an opaque white background and one inflated loading layout whose image runs
 * the loading animation. The layout is the only child: it is measured with this view's own specs
 * and laid out to fill this view's bounds.
 */
package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import be.evletor.mivb.mobile.R;

public class FullScreenLoadingView extends ViewGroup {
    private final View loadingView;

    public FullScreenLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(Color.argb(255, 255, 255, 255));
        // Inflated with no parent and then added, so it is the only child.
        loadingView = inflate(context, R.layout.view_fullscreen_loading, null);
        addView(loadingView);

        ImageView irisLogo =  loadingView.findViewById(R.id.loading_imageview);
        irisLogo.setAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child coordinates are relative to this view, so r - l and b - t are this view's width
        // and height.
        loadingView.layout(0, 0, r - l, b - t);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        loadingView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
