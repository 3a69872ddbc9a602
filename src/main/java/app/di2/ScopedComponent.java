package app.di2;

public final class ScopedComponent extends BaseScreen {
  public final AppComponentImpl parent;

  public final ViewModelComponentImpl fragmentComponent;

  public final dagger.internal.c_2 provider;

  public ScopedComponent(AppComponentImpl parent, FeatureComponent featureComponent, ViewModelComponentImpl fragmentComponent) {
    this.parent = parent;
    this.fragmentComponent = fragmentComponent;

    // Each instance builds its own DelegateProvider on the shared parent and stores it, wrapped in
    // a new d_2, as provider.
    DelegateProvider delegateProvider = new DelegateProvider(parent);
    dagger.internal.d_2 cachedProvider = new dagger.internal.d_2();
    cachedProvider.b = dagger.internal.d_2.c;
    cachedProvider.a = delegateProvider;
    this.provider = cachedProvider;
  }
}
