/*
 * Covers its area with an opaque white background and a single inflated child,
 * view_fullscreen_loading, stretched to fill it. The constructor adds that child. onMeasure passes
 * it the same constraints this view receives, and onLayout gives it this view's full size.
 */
package be.evletor.mivb.mobile.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import be.evletor.mivb.mobile.R;

public class FullScreenLoadingView
extends ViewGroup {
    public final View loadingView;

    public FullScreenLoadingView(Context context) {
        this(context, null);
    }

    public FullScreenLoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FullScreenLoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // argb(255, 255, 255, 255) is fully opaque white, so nothing behind this view shows
        // through.
        this.setBackgroundColor(Color.argb(255, 255, 255, 255));
        this.loadingView = View.inflate(context, R.layout.view_fullscreen_loading, null);
        this.addView(this.loadingView);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Child coordinates are relative to this view; for example, bounds from 0,100 to 1080,2000
        // give the child 1080 by 1900 starting at 0,0.
        this.loadingView.layout(0, 0, right - left, bottom - top);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.loadingView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
