/*
 * Custom LinearLayout that inflates the step-by-step footer layout through its generated binding,
 * adds it as a child, and lets a caller attach a BaseStepFragmentViewModel to the inflated views.
 */
package be.evletor.mivb.mobile.view.stepbystep;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import be.evletor.mivb.mobile.databinding.StepByStepFooterBinding;
import be.evletor.mivb.mobile.viewmodel.stepbystep.BaseStepFragmentViewModel;

public class Footer extends LinearLayout {
    private final StepByStepFooterBinding binding;

    public Footer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The binding is created in the constructor, so this can be called any time after
     * construction, and the view model goes straight to the inflated layout.
     */
    public void setBaseStepFragmentViewModel(BaseStepFragmentViewModel vm) {
        binding.setViewModel(vm);
    }

    /**
     * Both constructors end here, so the binding and its added root exist before any setter can
     * run.
     */
    public Footer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //Get context and inflate the xml layout using the binding
        binding = StepByStepFooterBinding.inflate(LayoutInflater.from(context));
        //add the view
        addView(binding.getRoot());
    }
}
