/*
 * Dagger provider on a parent component; each get() returns a new DelegateHolder that points back
 * to this provider.
 */
package app.di2;

public final class DelegateProvider implements dagger.internal.Provider<Object> {
  public final AppComponentImpl parent;

  public DelegateProvider(AppComponentImpl parent) {
    this.parent = parent;
  }

  @Override
  public final Object get() {
    return new DelegateHolder(this);
  }
}
