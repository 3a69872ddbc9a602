/*
 * Wraps exactly one child declared in XML and adds an error/loading layout over it on demand.
 * readAttributes runs from the constructors, so the layout resource, two button ids and an extra
 * bottom margin are fixed before anything is inflated. The overlay is built by inflateBinding only
 * when setLoading or setMessage is first called, so nothing covers the child until then. In the
 * layout editor, onFinishInflate shows a faint preview of that layout instead.
 */
package be.evletor.mivb.mobile.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import be.evletor.mivb.mobile.R;

import e6.h_2;
import e6.v_2;

import app.util2.s_2;

import app.di2.StyleableIds;

public class LoadingErrorDataView
extends FrameLayout {
    public v_2 binding;
    public boolean initialized;
    public int layoutRes;
    public float bottomMarginExtra;
    public int primaryButtonId;
    public int secondaryButtonId;

    public LoadingErrorDataView(Context context) {
        this(context, null);
    }

    public LoadingErrorDataView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoadingErrorDataView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initialized = false;
        this.readAttributes(context, attributeSet, defStyleAttr, 0);
    }

    public LoadingErrorDataView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.initialized = false;
        this.readAttributes(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public final void inflateBinding() {
        // The body runs once: after the first call binding is non-null, and later calls return at
        // once.
        if (this.binding != null) return;
        this.binding = h_2.b(LayoutInflater.from(this.getContext()), this.layoutRes, this, false);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.binding.e.getLayoutParams();
        // The extra margin is a float in pixels and the sum is truncated; for example, 16 + 10.5
        // gives 26.
        layoutParams.bottomMargin = (int) (layoutParams.bottomMargin + this.bottomMarginExtra);
        this.binding.e.setLayoutParams(layoutParams);
        // Added after the wrapped child, so in this FrameLayout it is drawn on top of that child.
        this.addView(this.binding.e);
        this.binding.e.findViewById(this.primaryButtonId);
        this.binding.e.findViewById(this.secondaryButtonId);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.loadingErrorView, defStyleAttr, defStyleRes);
        // Index 2 is the overlay layout (default layout_stib_error), 0 and 3 are the two button
        // ids, and 1 is the extra bottom margin in pixels (default 0).
        this.layoutRes = typedArray.getResourceId(2, R.layout.layout_stib_error);
        this.primaryButtonId = typedArray.getResourceId(0, R.id.loading_error_button);
        this.secondaryButtonId = typedArray.getResourceId(3, R.id.loading_error_secondary_button);
        this.bottomMarginExtra = typedArray.getDimension(1, 0.0f);
        typedArray.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The flag limits the child-count check and the editor preview to the first time this runs
        // for this view.
        if (this.initialized) return;
        this.initialized = true;
        // the wrapped content must be the only child
        s_2.a(this.getChildCount() == 1);
        this.getChildAt(0);
        if (!this.isInEditMode()) return;
        // The preview is added at 10% opacity so the wrapped content stays visible in the editor.
        // It is not stored in binding, so inflateBinding would still create its own layout.
        View preview = LayoutInflater.from(this.getContext()).inflate(this.layoutRes, this, false);
        preview.setAlpha(0.1f);
        this.addView(preview);
    }

    public void setLoading(boolean loading) {
        // inflateBinding runs first, so either setter can be the first call made on this view.
        this.inflateBinding();
        this.binding.J(34, loading);
    }

    public void setMessage(String message) {
        this.inflateBinding();
        this.binding.J(38, message);
    }
}
