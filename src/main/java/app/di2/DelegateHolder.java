/*
 * A Delegate that only keeps the DelegateProvider which created it.
 */
package app.di2;

import app.core.common.Delegate;

public final class DelegateHolder implements Delegate {
  public final DelegateProvider provider;

  public DelegateHolder(DelegateProvider provider) {
    this.provider = provider;
  }
}
