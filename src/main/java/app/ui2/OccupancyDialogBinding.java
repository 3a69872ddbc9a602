/*
 * Abstract binding for the occupancy dialog layout. It holds the view pager, tabs, title and
 * subtitle texts, close button, animation view, previous, next, first and second buttons, a
 * counter, and the binding of an included loading layout, all supplied by a subclass constructor.
 * It passes 1 as the observable-field count, which reserves one observation slot. Binding the
 * OccupancyDialogFragmentViewModel is left to subclasses through setViewModel.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import be.evletor.mivb.mobile.occupancy.OccupancyDialogFragmentViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public abstract class OccupancyDialogBinding extends ViewDataBinding {

    public final Button mFirstButton;
    public final Button mNextButton;
    public final Button mPrevButton;
    public final Button mSecondButton;
    public final TextView mCounterView;
    public final TabLayout mTabLayout;
    public final TextView mSubtitleView;
    public final TextView mTitleView;
    public final ImageButton mCloseButton;
    public final LottieAnimationView mLottieView;
    public final LoadingBindingBase mPageContent;
    public final ViewPager2 mViewPager;
    public OccupancyDialogFragmentViewModel mViewModel;

    /**
     * The parameter order differs from the field order: the view pager comes first, then the
     * title, animation, close button and subtitle, and only then the tabs.
     */
    public OccupancyDialogBinding(final DataBindingComponent bindings, final View view, final ViewPager2 viewPager, final TextView textView, final LottieAnimationView lottieView, final ImageButton imageButton, final TextView textView2, final TabLayout tabLayout, final LoadingBindingBase pageContent, final Button mPrevButton, final Button mNextButton, final TextView mCounterView, final Button mFirstButton, final Button mSecondButton) {
        super(bindings, view, 1);
        this.mViewPager = viewPager;
        this.mTitleView = textView;
        this.mLottieView = lottieView;
        this.mCloseButton = imageButton;
        this.mSubtitleView = textView2;
        this.mTabLayout = tabLayout;
        this.mPageContent = pageContent;
        this.mPrevButton = mPrevButton;
        this.mNextButton = mNextButton;
        this.mCounterView = mCounterView;
        this.mFirstButton = mFirstButton;
        this.mSecondButton = mSecondButton;
    }

    public abstract void setViewModel(OccupancyDialogFragmentViewModel p0);
}
