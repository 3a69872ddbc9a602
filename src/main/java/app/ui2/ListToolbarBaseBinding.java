package app.ui2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListToolbarBaseBinding extends e6.v_2 {
  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * Both views arrive already cast from the subclass. The base gets 0, as in the other view-only
   * bases.
   */
  public ListToolbarBaseBinding(e6.g_2 _bindingComponent, View _root,
                                RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
