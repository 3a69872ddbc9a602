/*
 * Shows a sectioned list of stops, with a header item, a placeholder item and a message item,
 * backed by a view model that outlives this fragment's views. M clears and rebuilds the adapter's
 * four sections, fills the header and placeholder view models, shows the empty state and then
 * observes activity events, reloads, update results, item states and navigation, each through a
 * StopsObserver with its own integer code. U drops the previous stop subscription before
 * subscribing to fresh repository live data with code 0. Component creation and injection are
 * guarded so that each happens once, and the wrapped context is built lazily and reused by u().
 */
package be.evletor.mivb.mobile.stop;

import B3.u_2;

import H2.V_2;

import Ob.g_2;
import Ob.l_2;

import P7.u3_2;

import Qb.b_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.G_2;
import androidx.lifecycle.I_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.x_2;
import androidx.navigation.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b2.c_2;
import b2.i;

import be.evletor.mivb.mobile.MainActivity;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2;

import component.FragmentComponent;

import databinding.FragmentStopsBinding;

import java.util.HashMap;

import listeners.ItemClickHandler;

import modules.NavigationModule;

import navigation.NavigationHelper;

import repository.RepositoryLiveData;
import repository.StopRepository;

import sections.Section;
import sections.SectionAdapter;

import stoplist.LiveDataHolder;
import stoplist.StopsFragmentInjector;
import stoplist.StopsObserver;
import stoplist.StopsUpdater;
import stoplist.StopsViewModel;

import ui.AnalyticsFragment;
import ui.DividerDecoration;
import ui.Header;
import ui.HeaderHost;
import ui.ItemViewModel;
import ui.ListItem;
import ui.MessageItem;
import ui.MessageItemViewModel;

import util.Fragments;
import util.Toolbars;

import v2.f_2;

import x9.e_2;

public class StopsFragment extends AnalyticsFragment implements HeaderHost, x_2, b_2 {
    public static final int INITIAL_INDEX = 0;

    /**
     * Wrapper built from super.u() and this fragment; created once by initializeComponentContext
     * and then returned by u().
     */
    public l_2 componentContext;
    /**
     * Read once, when componentContext is created; when true, u() returns the wrapper even while
     * super.u() is null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile, together with componentManagerLock, so the double-checked creation in c()
     * publishes a fully built manager.
     */
    public volatile g_2 componentManager;
    public FragmentStopsBinding binding;
    public StopsViewModel viewModel;
    public NavigationHelper navigationHelper;
    /**
     * Last bound header; setHeader compares ids against it to skip rebinding the same header.
     */
    public Header currentHeader;
    public final Object componentManagerLock = new Object();
    /**
     * Both K and J run the injection block, so this flag limits it to the first of them.
     */
    public boolean injected = false;
    /**
     * Kept so that U can remove its observer before subscribing to new live data.
     */
    private G_2 stops;

    @Override
    public final String getAnalyticsScreenName() {
        return "Sto_Stops";
    }

    @Override
    public final HashMap getAnalyticsParams() {
        return null;
    }

    @Override
    public final void setHeader(Header header) {
        // Rebinds only on a new id: setting headers with ids "a", "a", "b" binds twice, not three
        // times.
        if(currentHeader !=null){
            if(!currentHeader.id.equals(header.id)){
                binding.headerView.bind(header);
                currentHeader=header;
            }
        }else{
            binding.headerView.bind(header);
            currentHeader=header;
        }
    }

    @Override
    public final View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentStopsBinding) f_2.b(inflater,2131493004,container,false);
        d_2 navController = e_2.n(this);
        Toolbars.setup(binding.toolbar,navController,navigationHelper);
        // The view model is scoped to this fragment, not to its view, so its sections still hold
        // items from an earlier view; they are cleared before being re-added to avoid duplicates.
        viewModel = (StopsViewModel) new u_2((p0_2) this).c(StopsViewModel.class);
        viewModel.adapter=new SectionAdapter(0);
        viewModel.headerSection.clear();
        viewModel.stopSection.clear();
        // The section order header, stops, placeholder, message fixes where each part appears in
        // the list.
        viewModel.adapter.addSection(0,viewModel.headerSection);
        viewModel.adapter.addSection(1, viewModel.stopSection);
        viewModel.adapter.addSection(2, viewModel.placeholderSection);
        viewModel.adapter.addSection(3,viewModel.messageSection);
        Application a= viewModel.m();
        Object compatLock = i.a;
        Drawable locationIcon=c_2.b(a,2131165410);
        // The tint is applied only when the drawable resolved; otherwise the header gets a null
        // icon.
        if(locationIcon!=null){
            locationIcon.setTint(b2.d_2.a(viewModel.m(),2131034155));
        }
        viewModel.headerItemViewModel=new ItemViewModel(viewModel.m(),viewModel.m().getString(2131887132),locationIcon,viewModel.m().getString(2131886692));
        viewModel.placeholderItemViewModel=new ItemViewModel(viewModel.m(),viewModel.m().getString(2131887708),viewModel.m().getString(2131887203),0);
        W_2.D(viewModel.headerItemViewModel, "headerItemViewModel");
        viewModel.headerSection.add(new ListItem(viewModel.headerItemViewModel));
        viewModel.adapter.clickListener = new ItemClickHandler(viewModel,2);
        // Must follow the creation of the placeholder view model and the adapter, because
        // showEmptyState uses both.
        showEmptyState();
        viewModel.updater.handler = new Handler();
        binding.setViewModel(viewModel);
        RecyclerView recyclerView = binding.recyclerView;
        u();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        binding.recyclerView.setAdapter(viewModel.adapter);
        //we disable the item animations
        binding.recyclerView.setItemAnimator(null);
        //we add the recyclerview decoration
        binding.recyclerView.g(new DividerDecoration(u(), true));
        MainActivity activity = Fragments.mainActivity(this);
        V_2 owner = B();
        activity.activityEvents.f(owner, new StopsObserver(this, 1));
        viewModel.reloadEvent.f(B(), new StopsObserver(this, 2));
        // Created only once per view model, so a recreated view observes the same update live data
        // instead of starting another.
        if(viewModel.updateResult==null){
            StopsUpdater updater = viewModel.updater;
            viewModel.updateResult=(I_2) new LiveDataHolder(updater).liveData;
        }
        viewModel.updateResult.f(B(), new StopsObserver(this, 3));
        viewModel.placeholderItemViewModel.state.f(B(), new StopsObserver(this, 4));
        viewModel.headerItemViewModel.state.f(B(), new StopsObserver(this, 5));
        viewModel.navigationEvent.f(B(), new StopsObserver(this, 6));
        return binding.e;
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initializeComponentContext();
        // Both attach paths can run for one attachment; the flag keeps navigationHelper from being
        // set twice.
        if (!injected) {
            injected = true;
            ((FragmentComponent) (StopsFragmentInjector) c()).getClass();
            navigationHelper = NavigationModule.provideNavigationHelper();
        }
    }

    @Override
    public final void J(Activity activity) {
        x0 = true;
        l_2 context = componentContext;
        // Passes on the first attach (no context yet) or when the wrapper's base is the same
        // activity; a different activity fails with the given message.
        W_2.E(context == null || g_2.b(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentComponent) (StopsFragmentInjector) c()).getClass();
            navigationHelper = NavigationModule.provideNavigationHelper();
        }
    }

    public final boolean hasActiveMainActivity() {
        // True when an activity exists and its active flag is null or TRUE; false when the flag is
        // FALSE or there is no activity. The cast assumes the host is a MainActivity.
        return s()!=null && (((MainActivity)s()).active==null || Boolean.TRUE.equals(((MainActivity)s()).active));
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater original = super.Q(savedInstanceState);
        // Clones the inflater with a new l_2 built from the original inflater and this fragment.
        return original.cloneInContext(new l_2(original, this));
    }

    @Override
    public final void U(){
        super.U();
        StopRepository stopRepository = viewModel.stopRepository;
        // The previous call's observer is removed, so only the latest live data reaches the list.
        if (stops != null) {
            stops.l(B());
        }
        // Each call builds new live data from the repository, so the stop list is re-queried
        // whenever U runs.
        stops = new RepositoryLiveData(stopRepository, 0).liveData;
        W_2.y(stops, "getAsLiveData(...)");
        stops.f(B(), new StopsObserver(this, 0));
    }

    public final void showEmptyState(){
        // s() must be non-null here, so this is only called while the fragment has an activity.
        Resources resources = s().getApplication().getResources();
        String title=resources.getString(2131887732);
        // Cleared first so that the message section always ends up with exactly one item.
        viewModel.messageSection.clear();
        viewModel.placeholderItemViewModel.setActive(false);
        // Adds the placeholder only when the section does not already hold one item, so repeated
        // calls do not stack placeholders.
        if(viewModel.placeholderSection.size()!=1){
            viewModel.placeholderSection.add(new ListItem(viewModel.placeholderItemViewModel));
        }
        viewModel.adapter.a.d(null,2,1);
        viewModel.messageSection.add(new MessageItem(new MessageItemViewModel(viewModel.m(),title)));
        viewModel.loadingVisibility.e(8);
    }

    @Override
    public final void S() {
        x0 = true;
    }

    @Override
    public final Object c() {
        // The first check avoids locking once the manager exists; the second stops two threads
        // from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new g_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final l0_2 e() {
        return W_2.k0(this, super.e());
    }

    public final void initializeComponentContext() {
        // Later calls keep the first wrapper and the first flag value, even if super.u() has
        // changed since.
        if (componentContext == null) {
            componentContext = new l_2(super.u(), this);
            disableGetContextFix = u3_2.m(super.u());
        }
    }

    @Override
    public final Context u() {
        // no context before attach unless the get-context fix is disabled
        if (super.u() == null && !disableGetContextFix) {
            return null;
        }
        // Reached when a base context exists or the fix is disabled; the wrapper may be created
        // here on first use.
        initializeComponentContext();
        return componentContext;
    }
}
