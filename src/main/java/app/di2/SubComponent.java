/*
 * Keeps a reference to the parent component and holds no other state.
 */
package app.di2;

public final class SubComponent extends BaseSheet {
  public final AppComponentImpl parent;

  public SubComponent(AppComponentImpl parent) {
    this.parent = parent;
  }
}
