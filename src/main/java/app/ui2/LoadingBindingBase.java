/*
 * Base for loading-animation bindings. It forwards the component, the root and the observed-field
 * count to ViewDataBinding, and leaves loadingView for the subclass to assign after mapping.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingBindingBase extends ViewDataBinding {
    public static final int sDefaultIndex;
    public LottieAnimationView loadingView;
    
    static {
        sDefaultIndex = 0;
    }
    
    public LoadingBindingBase(final Object bindingComponent, final View view, final int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
