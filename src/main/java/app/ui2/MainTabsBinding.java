/*
 * Abstract binding base that exposes a tabbed screen's disruption banner, tab bar, toolbar and
 * view pager as public final fields for subclasses and callers.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import be.evletor.mivb.mobile.disruption.DisruptionHighPriorityView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding
    extends ViewDataBinding {
  public final be.evletor.mivb.mobile.disruption.DisruptionHighPriorityView disruptionView;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  public MainTabsBinding(
      DataBindingComponent bindingComponent, View view,
      DisruptionHighPriorityView disruptionView, TabLayout tabLayout, MaterialToolbar toolbar,
      ViewPager2 viewPager) {
    // Zero tells ViewDataBinding that this layout registers no observable fields, so none of these
    // views is bound to changing data here.
    super(bindingComponent, view, 0);
    this.disruptionView = disruptionView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

}
