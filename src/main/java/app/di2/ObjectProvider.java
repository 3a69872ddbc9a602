package app.di2;

import app.scope.ScopedDependency;

/**
 * Every get() builds a new ScopedDependency; nothing is cached here.
 */
public final class ObjectProvider implements dagger.internal.c_2 {
  @Override
  public final Object get() {
    return new ScopedDependency();
  }
}
