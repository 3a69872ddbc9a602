package app.di2;

public final class FeatureComponent extends BaseFragment {
  public final FeatureComponent self = this;

  public final AppComponentImpl parent;

  public final dagger.internal.c_2 provider;

  /**
   * Keeps the parent as given and wraps one new ObjectProvider as provider.
   */
  public FeatureComponent(AppComponentImpl parent) {
    this.parent = parent;
      this.provider = dagger.internal.a_2.a(new ObjectProvider());
  }
}
