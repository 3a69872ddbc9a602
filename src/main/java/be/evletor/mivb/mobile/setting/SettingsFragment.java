/*
 * Shows the settings list in a RecyclerView and handles sign-out. On attach,
 * ensureComponentManager builds a context wrapper and injectFragment pulls the data store, entry
 * factory, navigation helper and a new SettingsViewModel from the component that c() creates
 * lazily under componentLock. S() relies on that injection. It refreshes the view model, fills the
 * shared adapter with section headers, a profile or sign-in entry, fixed SettingsEntry items, a
 * sign-out item and a user-state item, observes four view-model events and handles the
 * profileModified argument. signOut unregisters push, clears the session manager and writes a
 * SignInItem at list index 1.
 */
package be.evletor.mivb.mobile.setting;

import B4.SettingsListener;

import Bd.NavigationCallback;

import D5.LocalStore;

import F3.AppComponent;
import F3.ComponentProvider;
import F3.FragmentComponent;
import F3.SettingsEntryFactory;

import H3.Providers;

import Lb.e_2;
import Lb.h_2;

import Mb.a_2;

import P3.AnalyticsBaseFragment;
import P3.ListDecoration;
import P3.SectionHeader;
import P3.SectionHeaderItem;
import P3.ServiceLocator;

import Q3.UserRepository;

import V2.NavigationHelper;

import Y4.PushAccountManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.k0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import be.evletor.mivb.mobile.MainActivity;

import com.google.android.gms.internal.mlkit_vision_barcode.A0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.l4_2;
import com.google.android.gms.internal.mlkit_vision_barcode.y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.y4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;

import fc.g_2;
import fc.l_2;

import hc.b_2;

import java.util.HashMap;

import m4.SettingsBinding;

import v2.f_2;

import v5.SettingsEntry;
import v5.SettingsEntryItem;
import v5.SettingsFragmentArgs;
import v5.SettingsFragmentInjector;
import v5.SettingsObserver;
import v5.SettingsViewModel;
import v5.SignInItem;
import v5.SignOutItem;
import v5.UserStateItem;

/**
 * Settings UI with RecyclerView
 */
public class SettingsFragment extends AnalyticsBaseFragment implements b_2 {

    public static final int DEFAULT_STATE = 0;

    /**
     * Monitor for the double-checked creation of generatedComponent in c().
     */
    public final Object componentLock = new Object();

    /**
     * volatile so a thread reading it outside the lock in c() sees the reference once another
     * thread has assigned it under componentLock.
     */
    public volatile g_2 generatedComponent;
    public boolean injected = false;

    public LocalStore dataStore;
    public SettingsEntryFactory settingsFactory;
    public NavigationHelper navigationHelper;

    public SettingsBinding binding;
    public SettingsViewModel viewModel;
    public UserStateItem userState;

    /**
     * Created with the fragment and reused on every run of S(); signOut edits this same instance
     * at index 1.
     */
    public final a_2 adapter = new a_2();

    /**
     * Built once by ensureComponentManager around super.s(); s() returns this wrapper instead of
     * the base context.
     */
    public l_2 componentManager;
    /**
     * Holds l4_2.g of the base context, taken when componentManager was built; s() reads it when
     * super.s() is null.
     */
    public boolean componentReady;

    public SettingsFragment() {
        super();
    }

    @Override
    public final void I(Context context) {
        super.I(context);
        // Both steps are repeat-safe: ensureComponentManager returns early once componentManager
        // exists and injectFragment once injected is true, so a second attach through H does no
        // extra work.
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final void H(Activity activity) {
        y0 = true;
        l_2 manager = componentManager;
        // Passes only when no manager exists yet or g_2.b of the existing one is the same activity
        // object (compared with ==); any other activity fails the check with the given message.
        E0_2.i(manager == null || g_2.b(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only stores the binding and returns binding.e; the toolbar, list and items are set up
        // later in S(), which needs binding to be non-null.
        binding = (SettingsBinding) f_2.b(inflater, 2131492977, container, false);
        return binding.e;
    }

    @Override
    public final LayoutInflater O(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.O(savedInstanceState);
        // Returns a clone of the superclass inflater whose context is a new l_2 built from that
        // inflater and this fragment.
        return layoutInflater.cloneInContext(new l_2(layoutInflater, this));
    }

    @Override
    public final void S() {
        super.S();
        // viewModel and its userRepository are set only by injectFragment, so S() throws
        // NullPointerException if injection has not happened.
        viewModel.refresh();

        String username = null;
        // A non-null username is passed through a_2.p before it is stored in the user-state item;
        // a null one is stored unchanged.
        if (viewModel.userRepository.session.getUsername() != null) {
            username = com.google.common.reflect.a_2.p(viewModel.userRepository.session.getUsername());
        } else {
            username = viewModel.userRepository.session.getUsername();
        }

        // A new UserStateItem is built on every run of S(), and the list below adds it last, after
        // the sign-out item.
        userState = new UserStateItem();
        userState.username = username;
        androidx.navigation.d_2 navController = NavigationCallback.findNavController(this);
        y0_2.b(binding.toolbar, navController, navigationHelper);
        // The returned context is discarded, but the call still runs ensureComponentManager
        // whenever super.s() is non-null or componentReady is true.
        s();
        binding.list.setLayoutManager(new LinearLayoutManager(1));
        binding.list.setAdapter(adapter);
        binding.list.g(new ListDecoration(s(), false));


        // The list items and adapter.l are set up only when q() is non-null; the event observers
        // and the argument handling below run either way.
        if (q() != null) {
            adapter.B();

            // Header
            String tssTitle = x(2131888053);
            SectionHeader textHeader = new SectionHeader(q().getApplication(), tssTitle);
            // Each adapter.s.d call gets a one-element h_2 array. The calls run in this order:
            // header, profile or sign-in, header, two entries, header, six entries, header, six
            // entries, sign-out, user state. That makes 21 items, and the profile or sign-in slot
            // is the second one, matching the index 1 that signOut writes.
            h_2[] listTextHeader = {new SectionHeaderItem(textHeader)};
            adapter.s.d(listTextHeader);

            //Profile
            if (viewModel.userRepository.session.isLoggedIn()) {
                ComponentProvider factory = settingsFactory.provider;
                Application application = Providers.provideApplication(factory.appComponent.applicationContextModule);
                UserRepository repository = factory.appComponent.userRepository();

                SettingsEntry profileVH = new SettingsEntry(application, repository, "MyProfile", true);
                adapter.s.d(new h_2[]{new SettingsEntryItem(profileVH)});
            } else {
                SettingsViewModel model = viewModel;
                adapter.s.d(new h_2[]{new SignInItem(model)});
            }

            // Header
            String nsTitle = x(2131888054);
            SectionHeader newsHeader = new SectionHeader(q().getApplication(), nsTitle);
            h_2[] listNewsHeader = {new SectionHeaderItem(newsHeader)};
            adapter.s.d(listNewsHeader);

            //Preferences

            ComponentProvider factory = settingsFactory.provider;
            Application application = Providers.provideApplication(factory.appComponent.applicationContextModule);
            UserRepository repository = factory.appComponent.userRepository();

            // The label is a literal string passed to SettingsEntry, unlike the header titles,
            // which come from string resources through x().
            SettingsEntry prefItem = new SettingsEntry(application, repository, "Preferences", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(prefItem)});

            //Manage Favorites
            ComponentProvider factory1 = settingsFactory.provider;
            Application application1 = Providers.provideApplication(factory1.appComponent.applicationContextModule);
            UserRepository repository1 = factory1.appComponent.userRepository();

            SettingsEntry manageFavoritesItem = new SettingsEntry(application1, repository1, "Manage Favorites", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(manageFavoritesItem)});

            // Header
            String inTitle = x(2131888212);
            SectionHeader inHeader = new SectionHeader(q().getApplication(), inTitle);
            h_2[] listInHeader = {new SectionHeaderItem(inHeader)};
            adapter.s.d(listInHeader);

            //Lost and found
            ComponentProvider factory2 = settingsFactory.provider;
            Application application2 = Providers.provideApplication(factory2.appComponent.applicationContextModule);
            UserRepository repository2 = factory2.appComponent.userRepository();

            SettingsEntry lostFoundItem = new SettingsEntry(application2, repository2, "Lost and found", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(lostFoundItem)});

            //Onboarding
            ComponentProvider factory3 = settingsFactory.provider;
            Application application3 = Providers.provideApplication(factory3.appComponent.applicationContextModule);
            UserRepository repository3 = factory3.appComponent.userRepository();

            SettingsEntry onboardingItem = new SettingsEntry(application3, repository3, "OnBoarding", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(onboardingItem)});

            //How to use
            ComponentProvider factory4 = settingsFactory.provider;
            Application application4 = Providers.provideApplication(factory4.appComponent.applicationContextModule);
            UserRepository repository4 = factory4.appComponent.userRepository();

            SettingsEntry howToUseItem = new SettingsEntry(application4, repository4, "How to Use", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(howToUseItem)});

            //Accessibility
            ComponentProvider factory5 = settingsFactory.provider;
            Application application5 = Providers.provideApplication(factory5.appComponent.applicationContextModule);
            UserRepository repository5 = factory5.appComponent.userRepository();

            SettingsEntry accessItem = new SettingsEntry(application5, repository5, "Accessibility", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(accessItem)});

            //Report
            ComponentProvider factory6 = settingsFactory.provider;
            Application application6 = Providers.provideApplication(factory6.appComponent.applicationContextModule);
            UserRepository repository6 = factory6.appComponent.userRepository();

            SettingsEntry reportItem = new SettingsEntry(application6, repository6, "Report", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(reportItem)});

            //Play Store
            ComponentProvider factory7 = settingsFactory.provider;
            Application application7 = Providers.provideApplication(factory7.appComponent.applicationContextModule);
            UserRepository repository7 = factory7.appComponent.userRepository();

            SettingsEntry playStoreItem = new SettingsEntry(application7, repository7, "Play Store", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(playStoreItem)});

            // Header
            String infoTitle = x(2131886795);
            SectionHeader infoHeader = new SectionHeader(q().getApplication(), infoTitle);
            h_2[] listInfoHeader = {new SectionHeaderItem(infoHeader)};
            adapter.s.d(listInfoHeader);

            //Privacy
            ComponentProvider factory8 = settingsFactory.provider;
            Application application8 = Providers.provideApplication(factory8.appComponent.applicationContextModule);
            UserRepository repository8 = factory8.appComponent.userRepository();

            SettingsEntry privacyItem = new SettingsEntry(application8, repository8, "Privacy", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(privacyItem)});

            //Terms of Services
            ComponentProvider factory9 = settingsFactory.provider;
            Application application9 = Providers.provideApplication(factory9.appComponent.applicationContextModule);
            UserRepository repository9 = factory9.appComponent.userRepository();

            SettingsEntry touItem = new SettingsEntry(application9, repository9, "Terms Of Services", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(touItem)});

            //Accessibility Compliance Statement
            ComponentProvider factory10 = settingsFactory.provider;
            Application application10 = Providers.provideApplication(factory10.appComponent.applicationContextModule);
            UserRepository repository10 = factory10.appComponent.userRepository();

            SettingsEntry accessibilityComplianceItem = new SettingsEntry(application10, repository10, "Accessibility compliance statement", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(accessibilityComplianceItem)});

            //Third Party
            ComponentProvider factory11 = settingsFactory.provider;
            Application application11 = Providers.provideApplication(factory11.appComponent.applicationContextModule);
            UserRepository repository11 = factory11.appComponent.userRepository();

            SettingsEntry thirdPartyItem = new SettingsEntry(application11, repository11, "Third Party", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(thirdPartyItem)});

            //General Terms and Conditions of Sale
            ComponentProvider factory12 = settingsFactory.provider;
            Application application12 = Providers.provideApplication(factory12.appComponent.applicationContextModule);
            UserRepository repository12 = factory12.appComponent.userRepository();

            SettingsEntry termsItem = new SettingsEntry(application12, repository12, "General Terms and Conditions of Sale", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(termsItem)});

            //Transport Rules
            ComponentProvider factory13 = settingsFactory.provider;
            Application application13 = Providers.provideApplication(factory13.appComponent.applicationContextModule);
            UserRepository repository13 = factory13.appComponent.userRepository();

            SettingsEntry transportRulesItem = new SettingsEntry(application13, repository13, "Transport Rules", false);
            adapter.s.d(new h_2[]{new SettingsEntryItem(transportRulesItem)});

            // SignOut
            SignOutItem signOutItem = new SignOutItem(viewModel);
            adapter.s.d(new h_2[]{signOutItem});

            // USER STATE
            adapter.s.d(new h_2[]{userState});

            // SettingsListener with this fragment and 1 is stored in adapter.l only after all
            // items are added, and only inside this branch.
            adapter.l = new SettingsListener(this, 1);
        }

        // Four observers are registered, one per view-model event, each a SettingsObserver with
        // this fragment and a distinct number from 0 to 3, with z() as the first argument.
        viewModel.navigationEvent.f(z(), new SettingsObserver(this, 0));
        viewModel.linkEvent.f(z(), new SettingsObserver(this, 1));
        viewModel.dialogEvent.f(z(), new SettingsObserver(this, 2));
        viewModel.signOutEvent.f(z(), new SettingsObserver(this, 3));


        // Arguments come from the fragment field f; when profileModified is set, the host must be
        // a MainActivity, because the cast throws ClassCastException for any other activity.
        SettingsFragmentArgs args = SettingsFragmentArgs.fromBundle(f);
        if (args.getProfileModified()) {
            MainActivity mActivity = (MainActivity) q();
            mActivity.showMessage(x(2131887835));


            Bundle profileResultBundle = new Bundle();
            HashMap arguments = args.arguments;
            boolean profileModifiedValue = false;
            // Falls back to false when the key is missing from the arguments map, so the bundle
            // always gets a value.
            if (arguments.containsKey("profileModified")) {
                profileModifiedValue = (Boolean) arguments.get("profileModified");
            }
            profileResultBundle.putBoolean("profileModified", profileModifiedValue);

            // Reset the flag so the message is shown only once
            Bundle profileResultBundle1 = new Bundle(profileResultBundle);
            // The copy is set to false, overriding the value copied into it, and f0 receives only
            // this copy; profileResultBundle itself is not passed on.
            profileResultBundle1.putBoolean("profileModified", false);
            f0(profileResultBundle1);
        }
    }

    @Override
    public final Object c() {
        // Double-checked: the outer test skips locking once the component exists, and the inner
        // test stops two threads that both saw null from each creating a g_2.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new g_2(this);
                }
            }
        }
        // injectFragment casts this result to SettingsFragmentInjector and then to
        // FragmentComponent, so it must be of both types.
        return generatedComponent.c();
    }

    @Override
    public final k0_2 e() {
        // Passes the superclass result through y4_2.o together with this fragment.
        return y4_2.o(this, super.e());
    }

    public final void ensureComponentManager() {
        // componentReady is computed from the same super.s() at this moment and is never
        // recomputed, because later calls return early.
        if (componentManager == null) {
            componentManager = new l_2(super.s(), this);
            componentReady = l4_2.g(super.s());
        }
    }

    @Override
    public final Context s() {
        l_2 wrapper;
        // Returns null only when the base context is null and componentReady is false. Otherwise
        // it ensures componentManager exists and returns it; for example, a null base context with
        // componentReady true still returns the wrapper.
        if (super.s() == null && !componentReady) {
            wrapper = null;
        } else {
            ensureComponentManager();
            wrapper = componentManager;
        }
        return wrapper;
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            FragmentComponent settingsFragmentEntryPoint = (FragmentComponent) (SettingsFragmentInjector) c();
            AppComponent component = settingsFragmentEntryPoint.appComponent;
            // S() reads settingsFactory.provider for every entry, so this assignment has to happen
            // before S() runs.
            dataStore = (LocalStore) component.localStoreProvider.get();
            settingsFactory = (SettingsEntryFactory) settingsFragmentEntryPoint.settingsEntryFactoryProvider.get();
            navigationHelper = Providers.provideNavigationHelper();

            Application application = Providers.provideApplication(component.applicationContextModule);
            // The view model is created directly with new, and its userRepository is assigned
            // right after construction because S() and signOut read userRepository.session.
            viewModel = new SettingsViewModel(application);
            viewModel.userRepository = component.userRepository();
        }
    }

    @Override
    public final String getScreenName() {
        return "Set_Settings";
    }

    @Override
    public final HashMap getAnalyticsParams() {
        // Returns null, unlike the empty map returned by the other fragments in this package, so
        // callers of getAnalyticsParams must handle null.
        return null;
    }

    public final void signOut() {
        // Needs q() to return a MainActivity: both q().getApplication() and the cast below fail
        // otherwise.
        A0_2.q(q().getApplication(), "SignOut", null);
        MainActivity mainActivity = (MainActivity) q();


        ServiceLocator mServiceLocator = mainActivity.getServiceLocator();
        PushAccountManager pushAccountManager = mServiceLocator.pushAccountManager;
        String accountId = pushAccountManager.settings.accountId;
        // The push client is unregistered only when an account id is stored; the call's result
        // gets a NavigationCallback through Y.
        if (accountId != null) {
            pushAccountManager.client.unregister(accountId).Y(new NavigationCallback());
        }

        androidx.room.d_2.t(mServiceLocator.getDatabase());
        mainActivity.getSessionManager().clear();
        // Runs after the session manager is cleared and before the SignInItem is built from the
        // same view model.
        viewModel.refresh();
        SignInItem signInVH = new SignInItem(viewModel);

        // Replace the entry at position 1 with the sign-in entry
        Mb.b_2 itemAdapter = this.adapter.s;
        // The value from itemAdapter.d.invoke is cast to h_2; when it is null the list write is
        // skipped, but the final this.adapter.y(null, 1, 1) still runs.
        h_2 item = (h_2) itemAdapter.d.invoke(signInVH);
        if (item != null) {
            if (itemAdapter.g) {
                Pb.a_2 idDistributor = itemAdapter.f;
                // Only when itemAdapter.g is set does an item still holding identifier -1 get a
                // fresh id from decrementAndGet, so each generated id is one below the previous
                // one.
                if (item.getIdentifier() == -1L) {
                    item.a(idDistributor.b.decrementAndGet());
                }
            }
            e_2 fastAdapter = itemAdapter.a;
            int offset = 0;
            // The offset stays 0 unless fastAdapter exists with a non-zero g.
            if (fastAdapter != null && fastAdapter.g != 0) {
                SparseArray sizes = fastAdapter.f;
                int indexOfKey = sizes.indexOfKey(1);
                // Picks the key at or just below 1 in fastAdapter.f. When 1 is absent, indexOfKey
                // returns ~insertionPoint, so ~indexOfKey - 1 is the index of the largest smaller
                // key. For keys {0, 5}: indexOfKey(1) = -2, ~(-2) - 1 = 0, keyAt(0) = 0, so the
                // offset is 0.
                offset = sizes.keyAt(indexOfKey < 0 ? ~indexOfKey - 1 : indexOfKey);
            }
            Pb.c_2 itemList = (Pb.c_2) itemAdapter.c;
            // The set call writes at local index 1 - offset, e.g. 1 - 0 = 1 for the example above,
            // replacing that slot rather than inserting.
            itemList.b.set(1 - offset, item);
            e_2 listAdapter = itemList.a;
            if (listAdapter != null) {
                // The inner list adapter is called with positions 1 and 1 only when it exists, and
                // this.adapter is called the same way again below.
                listAdapter.y(null, 1, 1);
            }
        }
        this.adapter.y(null, 1, 1);
    }
}
