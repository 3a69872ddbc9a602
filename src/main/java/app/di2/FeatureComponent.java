/*
 * Keeps the parent component and wraps a new ObjectProvider in DoubleCheck, so provider creates
 * one retained lifecycle on first use and then reuses it.
 */
package app.di2;

public final class FeatureComponent extends BaseFragment {
  public final FeatureComponent self = this;

  public final AppComponentImpl parent;

  public final dagger.internal.Provider<Object> provider;

  public FeatureComponent(AppComponentImpl parent) {
    this.parent = parent;
      this.provider = dagger.internal.DoubleCheck.provider(new ObjectProvider());
  }
}
