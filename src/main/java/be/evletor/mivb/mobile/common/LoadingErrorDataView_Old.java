/*
 * Wraps exactly one child and switches between that child and an inflated loading/error layout by
 * setting data-binding variables. onFinishInflate stores the wrapped child in loadingView and
 * inflates the layout into this view at once, keeping its binding. setLoading, setMessage,
 * setNoData and setImage all use that binding. They may only run after onFinishInflate, and not in
 * the layout editor, where no binding is made. setLoading(true) and setNoData(true) hide the
 * wrapped child; passing false shows it again.
 */
package be.evletor.mivb.mobile.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.common.base.Preconditions;

@Deprecated
public class LoadingErrorDataView_Old
extends RelativeLayout {
    public View loadingView;
    public ViewDataBinding binding;
    public boolean initialized;
    public final int layoutRes;

    public LoadingErrorDataView_Old(Context context) {
        this(context, null);
    }

    public LoadingErrorDataView_Old(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoadingErrorDataView_Old(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initialized = false;
        // Attribute 0 overrides the layout (default layout_loading_error_data). It is read here so
        // that onFinishInflate can use it.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LoadingErrorDataView_Old, defStyleAttr, 0);
        this.layoutRes = typedArray.getResourceId(0, R.layout.layout_loading_error_data);
        typedArray.recycle();
    }

    public LoadingErrorDataView_Old(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.initialized = false;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LoadingErrorDataView_Old, defStyleAttr, defStyleRes);
        this.layoutRes = typedArray.getResourceId(0, R.layout.layout_loading_error_data);
        typedArray.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (this.initialized) return;
        this.initialized = true;
        // the wrapped content must be the only child
        Preconditions.checkState(this.getChildCount() == 1);
        // Despite its name, this is the wrapped content: the view hidden while the layout shows
        // loading or no-data.
        this.loadingView = this.getChildAt(0);
        if (this.isInEditMode()) {
            LayoutInflater.from(this.getContext()).inflate(this.layoutRes, this, true);
            return;
        }
        // Attached straight away, unlike LoadingErrorDataView, which waits until a setter needs
        // the layout.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), this.layoutRes, this, true);
        this.binding.executePendingBindings();
    }

    public void setImage(int drawableRes) {
        ImageView imageView = (ImageView)this.binding.getRoot().findViewById(R.id.imageview);
        // The layout may have no imageview, in which case the call does nothing.
        if (imageView == null) return;
        Drawable drawable = this.getContext().getDrawable(drawableRes);
        // A null drawable is not tinted but is still passed on, which clears the image.
        if (drawable != null) {
            int tintColor = this.getContext().getColor(R.color.Grey800);
            drawable.setTint(tintColor);
        }
        imageView.setImageDrawable(drawable);
    }

    public void setLoading(boolean loading) {
        this.binding.setVariable(24, loading);
        // executePendingBindings applies the new value at once so the layout updates in the same
        // frame.
        this.binding.executePendingBindings();
        if (loading) {
            // Turning loading on sets four other variables to false and removes the reload
            // button's click listener, so that button does nothing while loading.
            Boolean hidden = Boolean.FALSE;
            this.binding.setVariable(25, hidden);
            this.binding.setVariable(23, hidden);
            this.binding.setVariable(26, hidden);
            this.binding.setVariable(56, hidden);
            this.binding.getRoot().findViewById(R.id.reload_button).setOnClickListener(null);
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so the wrapped child is hidden while loading.
        this.loadingView.setVisibility(loading ? 8 : 0);
    }

    public void setMessage(Object message) {
        // A String is used as the text; an Integer is treated as a string resource id and resolved
        // first. Anything else, null included, is ignored.
        if (message instanceof String) {
            this.binding.setVariable(37, message);
            return;
        }
        if (!(message instanceof Integer)) return;
        String text = this.getContext().getString((Integer) message);
        this.binding.setVariable(37, text);
    }

    public void setNoData(boolean noData) {
        // Mirrors setLoading(true): this sets 25 from the argument and forces 24, 23, 26 and 56 to
        // false. Unlike setLoading, it does not call executePendingBindings.
        this.binding.setVariable(25, noData);
        Boolean hidden = Boolean.FALSE;
        this.binding.setVariable(24, hidden);
        this.binding.setVariable(23, hidden);
        this.binding.setVariable(26, hidden);
        this.binding.setVariable(56, hidden);
        // The warning icon is set even when noData is false.
        this.setImage(R.drawable.ico_warning);
        this.loadingView.setVisibility(noData ? 8 : 0);
    }
}
