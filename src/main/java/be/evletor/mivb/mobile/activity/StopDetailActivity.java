/*
 * Shows the details of one stop in tabbed pages. The stop comes from the "STOP" extra, which
 * Companion.createIntent writes, and is stored in StopDetailViewModel. Its name becomes the
 * toolbar title, and a StopDetailPagerAdapter feeds a ViewPager2 whose tab titles come from
 * TabTitleStrategy. The heart menu item opens favorite selection for the stop, and title
 * visibility changes are forwarded to the visible page if it is an EditableFragment.
 */
package be.evletor.mivb.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.adapter.stop.StopDetailPagerAdapter;
import be.evletor.mivb.mobile.databinding.StopDetailBinding;
import be.evletor.mivb.mobile.fragment.EditableFragment;
import be.evletor.mivb.mobile.model.stop.BaseStop;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.viewmodel.stop.StopDetailViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class StopDetailActivity extends BaseStopDetailActivity {
    public static final StopDetailActivity.Companion companion = new StopDetailActivity.Companion();
    private StopDetailViewModel viewModel;
    private StopDetailBinding binding;

    @Override
    protected void onTitleVisibilityChanged(boolean visible) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pages of the ViewPager2 adapter are tagged "f" followed by the page id
        StringBuilder tag = new StringBuilder().append("f");
        ViewPager2 viewPager = binding.viewPager;
        // Example: with the second page showing, getCurrentItem() is 1, giving the tag "f1". The
        // current position is used as the page id.
        Fragment fragment = fragmentManager.findFragmentByTag(tag.append(viewPager.getCurrentItem()).toString());
        if (fragment instanceof EditableFragment) {
            ((EditableFragment) fragment).setTitleVisibility(visible);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stop_detail);
        viewModel = new ViewModelProvider(this).get(StopDetailViewModel.class);
        viewModel.setStop((Stop) getIntent().getParcelableExtra("STOP"));
        binding.setViewModel(viewModel);

        MaterialToolbar toolbar = binding.toolbar;
        BaseStop stop = viewModel.getStop();
        setToolbar(toolbar, stop != null ? stop.getName() : null, true);

        Stop currentStop = viewModel.getStop();
        StopDetailPagerAdapter adapter;
        // Without a stop the pager gets no adapter, and TabTitleStrategy receives null, so any
        // tabs get null text.
        if (currentStop != null) {
            adapter = new StopDetailPagerAdapter(this, currentStop);
        } else {
            adapter = null;
        }

        ViewPager2 viewPager = binding.viewPager;
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = binding.tabLayout;
        ViewPager2 pager = binding.viewPager;
        TabLayoutMediator.TabConfigurationStrategy strategy = new TabTitleStrategy(adapter);
        new TabLayoutMediator(tabLayout, pager, strategy).attach();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_stop_detail, menu);
        MenuItem addItem = menu.findItem(R.id.menu_item_add);
        addItem.setIcon(R.drawable.ico_heart_white_edge);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Builds the favorite-selection intent from the current stop. The result of
        // super.onOptionsItemSelected is returned in every case, including this one.
        if (item.getItemId() == R.id.menu_item_add) {
            Stop stop = viewModel.getStop();
            Intent intent = null;
            if (stop != null) {
                intent = AddStopFavoriteSelectionActivity.Companion.createIntent(this, stop);
            }

            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds intents that carry the stop under the same "STOP" key onCreate reads. Its constructor
     * is private, so the static companion field is the only instance.
     */
    public static final class Companion {
        public final Intent createIntent(Context context, Stop stop) {
            Intent intent = new Intent(context, StopDetailActivity.class);
            intent.putExtra("STOP", stop);
            return intent;
        }

        private Companion() {
        }
    }
}
