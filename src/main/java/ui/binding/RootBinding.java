package ui.binding;

import android.view.View;

/**
 * <p>
 * Carries a root node reference.
 */
public interface RootBinding {

   /**
    * Returns the root view; the interface exposes nothing else.
    */
   View getRoot();
}
