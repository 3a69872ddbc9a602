package app.ui2;

import android.view.View;
import android.widget.FrameLayout;

/**
 * includedBinding holds either a LoadingBindingBase or a FrameLayout. Readers must cast it to
 * whichever one the constructor stored.
 */
public abstract class IncludeBindingBase extends e6.v_2 {
    public final Object includedBinding;

    public IncludeBindingBase(e6.g_2 dataBindingComponent, View view,
            LoadingBindingBase loadingBindingBase) {
        // Passes 1 here. The loading subclasses' E methods react only to local field id 0.
        super(dataBindingComponent, view, 1);
        this.includedBinding = loadingBindingBase;
    }

    public IncludeBindingBase(e6.g_2 dataBindingComponent, View view,
            FrameLayout frameLayout) {
        super(dataBindingComponent, view, 0);
        this.includedBinding = frameLayout;
    }
}
