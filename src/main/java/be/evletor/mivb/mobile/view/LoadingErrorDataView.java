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
 * Wraps a single content child and swaps it with an error layout that is inflated lazily; the
 * caller switches between them through showContent and showError.
 */
public class LoadingErrorDataView extends FrameLayout {
    // Ids of the views that handle the buttons (if any)
    private int buttonId;
    private int secondaryButtonId;
    // Points to the buttons (if any).
    private View button;
    private View secondaryButton;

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
    
    public LoadingErrorDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public LoadingErrorDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }
    
    /**
     * Inflates the error layout on first use only. It is inflated with attachToRoot false, so it
     * gets layout params from this FrameLayout that can be cast to MarginLayoutParams, and it is
     * attached later by showError.
     */
    private void ensureBinding() {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutRes, this, false);
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
            // The float margin is truncated by the compound assignment, so 12.7px adds 12.
            layoutParams.bottomMargin += extraBottomMargin;
            binding.getRoot().setLayoutParams(layoutParams);
            
            // Retrieve the button properties to be used accordingly depending on the usage.
            button = binding.getRoot().findViewById(buttonId);
            // Either id may be missing from the layout, in which case the field stays null and the
            // setters skip the listener.
            secondaryButton = binding.getRoot().findViewById(secondaryButtonId);
        }
    }
    
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, TimelineStyleables.LOADING_ERROR_VIEW, defStyleAttr, defStyleRes);
        // Attribute indices follow TimelineStyleables.LOADING_ERROR_VIEW: 0 button id, 1 extra
        // bottom margin, 2 layout, 3 secondary button id.
        layoutRes = typedArray.getResourceId(2, R.layout.layout_stib_error);
        
        buttonId = typedArray.getResourceId(0, R.id.loading_error_button);
        secondaryButtonId = typedArray.getResourceId(3, R.id.loading_error_secondary_button);
        extraBottomMargin = typedArray.getDimension(1, 0f);
        
        typedArray.recycle();
    }
    
    
    // Sets the text and the click listener of the primary button of the error view.
    public void setPrimaryButton(String buttonText, OnClickListener onClickListener) {
        // Works before showError as well, because the binding is created on demand. A null
        // listener clears the button's click handling.
        ensureBinding();
        binding.setVariable(12, buttonText);
        if (button != null) {
            button.setOnClickListener(onClickListener);
        }
    }
    
    // Sets the text and the click listener of the secondary button of the error view.
    public void setSecondaryButton(String buttonText, OnClickListener onClickListener) {
        ensureBinding();
        binding.setVariable(90, buttonText);
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(onClickListener);
        }
    }
    
    // Display the regular content showing the data.
    public void showContent() {
        // The error layout may not exist yet, in which case there is nothing to hide.
        if (binding != null) {
            binding.getRoot().setVisibility(GONE);
        }
        // Puts the content back if it has been detached from this view.
        if(content.getParent() == null ) {
            addView(content);
        }
        
        content.setVisibility(VISIBLE);
    }
    
    // Display the error view with its content reset and hide the content view.
    public void showError() {
        content.setVisibility(GONE);
        ensureBinding();
        setMessage(null);
        setPrimaryButton(null, null);
        setSecondaryButton(null, null);
        setLoading(false);
        // Adds the error root only once; later calls only change its visibility.
        if(binding.getRoot().getParent() == null ) {
            addView(binding.getRoot());
        }
        binding.getRoot().setVisibility(VISIBLE);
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
    
    public void setLoading(boolean loading) {
        ensureBinding();
        binding.setVariable(57, loading);
    }
    
    public void setMessage(String message) {
        ensureBinding();
        binding.setVariable(64, message);
    }
}
