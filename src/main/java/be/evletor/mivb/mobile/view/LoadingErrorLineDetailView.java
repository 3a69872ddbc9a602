package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.TimelineStyleables;
import be.evletor.mivb.mobile.util.Checks;

/**
 * Like LoadingErrorDataView but with no buttons: a single content child plus a lazily inflated
 * error layout that only carries a message.
 */
public class LoadingErrorLineDetailView extends FrameLayout {
    // The extra bottom margin of the layout
    private float extraBottomMargin;
    // Loading error layout resource to be inflated
    private int layoutRes;
    // The binding object for the inflated layout.
    private ViewDataBinding binding;
    // The view for the content that will be displayed upon calling showContent.
    // This object is retrieved by inspecting the view's children and therefore a single child is expected.
    private View content;
    // Guard to ensure that onFinishInflate is only handled once.
    private boolean inflated;
    
    public LoadingErrorLineDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public LoadingErrorLineDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }
    
    /**
     * Inflates once with attachToRoot false, so the root gets FrameLayout margin params that can
     * be cast below. The root is then added to this view.
     */
    private void ensureBinding() {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutRes, this, false);
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
            // The float margin is truncated by the compound assignment, so 12.7px adds 12.
            layoutParams.bottomMargin += extraBottomMargin;
            binding.getRoot().setLayoutParams(layoutParams);
            addView(binding.getRoot());
        }
    }
    
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, TimelineStyleables.LOADING_ERROR_VIEW, defStyleAttr, defStyleRes);
        // Uses the same styleable indices as LoadingErrorDataView: 1 extra bottom margin, 2
        // layout.
        layoutRes = typedArray.getResourceId(2, R.layout.layout_stib_error);
        extraBottomMargin = typedArray.getDimension(1, 0f);
        typedArray.recycle();
    }
    
    
    // Display the regular content showing the data.
    public void showContent() {
        // The error layout may not have been inflated yet.
        if (binding != null) {
            binding.getRoot().setVisibility(GONE);
        }
        if(content.getParent() == null ) {
            addView(content);
        }
        
        content.setVisibility(VISIBLE);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (inflated) {
            return;
        }
        inflated = true;
        // The layout must declare exactly one child, which becomes the content.
        Checks.checkState(getChildCount() == 1);
        // Retrieve the main content's view. This is the content that we should restore when the loading finishes successfully
        // with or without data
        content = getChildAt(0);
        
        // In the layout editor the error layout is overlaid at 10% opacity so both layers can be
        // previewed.
        if (isInEditMode()) {
            final View errorView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
            errorView.setAlpha(0.1f);
            addView(errorView);
        }
    }
    
    public void setMessage(String message) {
        // Creates the binding if needed, but does not make the error layout visible.
        ensureBinding();
        binding.setVariable(64, message);
    }
    
}
