/*
 * Wraps exactly one child and, once a message is first set, adds an error layout over it in this
 * FrameLayout. The constructors read the layout resource and an extra bottom margin from the
 * LoadingErrorView attributes. onFinishInflate checks that there is a single child, keeps it in
 * loadingView and, in the layout editor, adds a faint preview. setMessage is the only method that
 * builds the binding, so nothing covers the child until it is called.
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

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.common.base.Preconditions;

public class LoadingErrorLineDetailView
extends FrameLayout {
    public View loadingView;
    public ViewDataBinding binding;
    public boolean initialized;
    public final int layoutRes;
    public final float bottomMarginExtra;

    public LoadingErrorLineDetailView(Context context) {
        this(context, null);
    }

    public LoadingErrorLineDetailView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoadingErrorLineDetailView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initialized = false;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LoadingErrorView, defStyleAttr, 0);
        // Index 2 is the layout (default layout_stib_error); index 1 is the extra bottom margin in
        // pixels (default 0).
        this.layoutRes = typedArray.getResourceId(2, R.layout.layout_stib_error);
        this.bottomMarginExtra = typedArray.getDimension(1, 0.0f);
        typedArray.recycle();
    }

    public LoadingErrorLineDetailView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.initialized = false;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LoadingErrorView, defStyleAttr, defStyleRes);
        this.layoutRes = typedArray.getResourceId(2, R.layout.layout_stib_error);
        this.bottomMarginExtra = typedArray.getDimension(1, 0.0f);
        typedArray.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (this.initialized) return;
        this.initialized = true;
        // the wrapped content must be the only child
        Preconditions.checkState(this.getChildCount() == 1);
        this.loadingView = this.getChildAt(0);
        // Outside the editor nothing more happens here; the real layout waits for setMessage.
        if (!this.isInEditMode()) return;
        View preview = LayoutInflater.from(this.getContext()).inflate(this.layoutRes, this, false);
        // 10% opacity keeps the wrapped content visible under the preview in the editor.
        preview.setAlpha(0.1f);
        this.addView(preview);
    }

    public void setMessage(String message) {
        if (this.binding == null) {
            // Inflated with this view as parent but not attached, so its layout params come from
            // this FrameLayout and are MarginLayoutParams, which the cast below relies on. It is
            // attached by addView after the margin is adjusted.
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), this.layoutRes, this, false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.binding.getRoot().getLayoutParams();
            // The float margin is added and the sum truncated; for example, 16 + 10.5 gives 26.
            layoutParams.bottomMargin = (int)(layoutParams.bottomMargin + this.bottomMarginExtra);
            this.binding.getRoot().setLayoutParams(layoutParams);
            this.addView(this.binding.getRoot());
        }
        // After the first call, each call only updates this variable; the layout is added once.
        this.binding.setVariable(38, message);
    }
}
