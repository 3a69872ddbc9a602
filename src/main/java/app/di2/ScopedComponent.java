package app.di2;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import be.evletor.mivb.mobile.wallet.WalletDashboardFragment;
import be.evletor.mivb.mobile.itinerary.StepOverviewFragment;
import be.evletor.mivb.mobile.itinerary.ui.ItineraryOptionsFragment;
import app.dashboard.DefaultPanelFragmentInjector;
import app.itinerary2.StepOverviewFragmentInjector;
import app.itinerary2.TransportStepFragmentInjector;
import be.evletor.mivb.mobile.itinerary.TransportStepFragment;
import preference.PreferenceSyncer;
import dashboard.actions.DashboardFragmentInjector;
import injection.ItineraryOptionsFragmentGeneratedInjector;
import login.ForgotPasswordFragmentComponent;
import login.LoginFragmentComponent;
import login.LoginOptionsFragmentComponent;
import wallet.WalletInjector;

public final class ScopedComponent extends BaseScreen implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
    LoginFragmentComponent, ForgotPasswordFragmentComponent, LoginOptionsFragmentComponent, WalletInjector,
    DashboardFragmentInjector, ItineraryOptionsFragmentGeneratedInjector, StepOverviewFragmentInjector,
    TransportStepFragmentInjector, DefaultPanelFragmentInjector {
  public final AppComponentImpl parent;

  public final ViewModelComponentImpl fragmentComponent;

  public final dagger.internal.Provider<Object> provider;

  public ScopedComponent(AppComponentImpl parent, FeatureComponent featureComponent, ViewModelComponentImpl fragmentComponent) {
    this.parent = parent;
    this.fragmentComponent = fragmentComponent;

    // Each instance builds its own DelegateProvider on the shared parent and stores it, wrapped in
    // a new DoubleCheck, as provider.
    DelegateProvider delegateProvider = new DelegateProvider(parent);
    this.provider = dagger.internal.DoubleCheck.provider(delegateProvider);
  }

  /** The fragments' view models come from the activity's view-model factory. */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return fragmentComponent.getHiltInternalFactoryFactory();
  }

  /** The wallet home has no injected field: nothing to set. */
  @Override
  public void injectWalletDashboardFragment(WalletDashboardFragment fragment) {
  }

  /** The itinerary options screen has no injected field: nothing to set. */
  @Override
  public void injectItineraryOptionsFragment(ItineraryOptionsFragment fragment) {
  }

  /** The itinerary overview has no injected field: nothing to set. */
  @Override
  public void injectStepOverviewFragment(StepOverviewFragment fragment) {
  }

  /** The transport step reads the names language from the preferences. */
  @Override
  public void injectTransportStepFragment(TransportStepFragment fragment) {
    fragment.setLayoutBinding(new PreferenceSyncer(parent.createUserPreferences(), parent.getPreferenceServiceProvider().get()));
  }
}
