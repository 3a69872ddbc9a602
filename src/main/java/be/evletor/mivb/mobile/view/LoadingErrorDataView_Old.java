package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.TimelineStyleables;
import be.evletor.mivb.mobile.util.Checks;

/**
 * Shows loading and no-data states on top of a single content child through a layout that is
 * inflated and attached as soon as the view is inflated.
 */
@Deprecated
public class LoadingErrorDataView_Old extends RelativeLayout {
    private int layoutRes;

    private ViewDataBinding binding;

    // The view for the content that will be displayed upon calling setNoData(false)
    // This object is retrieved by inspecting the view's children and therefore a single child is expected.
    private View content;

    private boolean inflated;

    public LoadingErrorDataView_Old(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingErrorDataView_Old(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, TimelineStyleables.LOADING_ERROR_DATA_VIEW, defStyleAttr, defStyleRes);
        // Attribute index 0 of TimelineStyleables.LOADING_ERROR_DATA_VIEW selects the layout, with
        // a default if it is not set.
        layoutRes = typedArray.getResourceId(0, R.layout.layout_loading_error_data);
        typedArray.recycle();
    }

    private void setContentVisible(boolean visible) {
        content.setVisibility(visible ? VISIBLE : GONE);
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

        // The editor preview inflates the plain layout without data binding, so binding stays null
        // in edit mode.
        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        } else {
            // Inflate the loading / error layout
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutRes, this, true);
            binding.q();
        }
    }

    // Define the image of the loading error layout
    public void setImage(int drawableRes) {
        // The image is optional in the layout; if it is not there, nothing is set.
        final ImageView image = binding.getRoot().findViewById(R.id.imageview);
        if (image != null) {
            image.setImageResource(drawableRes);
        }
    }

    // Toggle the loading state
    public void setLoading(boolean loading) {
        binding.setVariable(43, loading);
        binding.q();
        // Entering the loading state clears the other state flags and removes the reload button's
        // listener, so only one state shows at a time.
        if (loading) {
            binding.setVariable(44, false);
            binding.setVariable(42, false);
            binding.setVariable(45, false);
            binding.setVariable(92, false);
            binding.getRoot().findViewById(R.id.reload_button).setOnClickListener(null);

        }
        // Content is hidden for as long as loading is on.
        setContentVisible(!loading);
    }

    // Define the error message or title
    public void setMessage(Object messageOrTitle) {
        // Accepts either text or a string resource id. Any other type, including null, leaves the
        // current message unchanged.
        if (messageOrTitle instanceof String) {
            binding.setVariable(63, messageOrTitle);
        } else if (messageOrTitle instanceof Integer) {
            binding.setVariable(63, getContext().getString(((int) messageOrTitle)));
        }
    }

    // Toggle the no data state
    public void setNoData(boolean noData) {
        // Switches to the no-data state, clears the other state flags and always uses the
        // disruption image.
        binding.setVariable(44, noData);
        binding.setVariable(43, false);
        binding.setVariable(42, false);
        binding.setVariable(45, false);
        binding.setVariable(92, false);
        setImage(R.drawable.ic_disruption);
        setContentVisible(!noData);
    }

}
