/*
 * Abstract base for the stop info binding. It holds final references to twelve parts of the
 * layout, plus a StopInfoViewModel slot that subclasses fill through setStopInfoViewModel(). The 2
 * passed to ViewDataBinding reserves two observable fields for a subclass to track.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import be.evletor.mivb.mobile.common.NestedScrollableHost;
import be.evletor.mivb.mobile.core.presentation.HeaderView;
import be.evletor.mivb.mobile.stop.presentation.StopInfoViewModel;
import be.evletor.mivb.mobile.view.RadioGridGroup;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("unchecked")
public abstract class StopInfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollableHost scrollableHost;
    @NonNull
    public final ViewPager2 viewPager;
    public StopInfoViewModel mStopInfoViewModel;
    @Nullable
    public final HeaderView headerView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Typed as ViewBinding, so it refers to a nested binding rather than a view. Its views are
     * reached through getRoot().
     */
    @NonNull
    public final ViewBinding optionsPresenter;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final HeaderView secondaryHeaderView;
    @NonNull
    public final TextView emptyTextView;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * scheduleModel is a nested LoadingBindingBase, not a View.
     */
    @NonNull
    public final LoadingBindingBase scheduleModel;
    @NonNull
    public final RadioGridGroup radioGroup;

    /**
     * The constructor's parameter order, not the field order, fixes which mapped object lands in
     * which field. A subclass must keep to it.
     */
    public StopInfoBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, NestedScrollableHost scrollableHost, ViewPager2 viewPager, HeaderView headerView, RecyclerView recyclerView, TextView subtitleView, ViewBinding optionsPresenter, LottieAnimationView animationView, HeaderView secondaryHeaderView, TextView emptyTextView, TabLayout tabLayout, LoadingBindingBase scheduleModel, RadioGridGroup radioGroup) {
        super(bindingComponent, root, 2);
        this.scrollableHost = scrollableHost;
        this.viewPager = viewPager;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.optionsPresenter = optionsPresenter;
        this.animationView = animationView;
        this.secondaryHeaderView = secondaryHeaderView;
        this.emptyTextView = emptyTextView;
        this.tabLayout = tabLayout;
        this.scheduleModel = scheduleModel;
        this.radioGroup = radioGroup;
    }

    public abstract void setStopInfoViewModel(@Nullable StopInfoViewModel stopInfoViewModel);
}
