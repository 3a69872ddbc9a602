/*
 * Abstract base for tabbed screens that holds the tab strip, the ViewPager2 of pages and the
 * toolbar supplied by a subclass; it registers no observed fields and binds no data itself.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final MaterialToolbar toolbar;

    public TabsBinding(DataBindingComponent bindingComponent, View root
         , TabLayout tabLayout
         , ViewPager2 viewPager
         , MaterialToolbar toolbar
  ) {
        super(bindingComponent, root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
    }
}
