package app.di2;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ScopedComponent extends BaseScreen implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {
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
}
