/*
 * Abstract binding for the onboarding pager layout, holding a ComposeView, next and skip buttons,
 * a dots indicator, a ViewPager2 and the views root. Subclasses locate these views and pass them
 * to the constructor, which only stores them.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingPagerBinding extends ViewDataBinding {

    // views
    public final ComposeView composeView;
    public final Button nextButton;
    public final DotsIndicator dotsIndicator;
    public final Button skipButton;
    public final ViewPager2 viewPager;
    public final ConstraintLayout viewsRoot;

    /**
     * Each argument is stored in the field of the same name, and none is checked for null.
     */
    public OnboardingPagerBinding(
        DataBindingComponent bindingComponent, View root,
        ComposeView composeView, Button nextButton, DotsIndicator dotsIndicator,
        Button skipButton, ViewPager2 viewPager, ConstraintLayout viewsRoot
    ) {
        // Declares no observable local fields.
        super(
            bindingComponent, root, 0

        );
        this.composeView = composeView;
        this.nextButton = nextButton;
        this.dotsIndicator = dotsIndicator;
        this.skipButton = skipButton;
        this.viewPager = viewPager;
        this.viewsRoot = viewsRoot;
    }

}
