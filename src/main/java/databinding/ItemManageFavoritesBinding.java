package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_manage_favorites (generated-code equivalent): the row has no view the code
 * reads, only its root.
 */
public final class ItemManageFavoritesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public ItemManageFavoritesBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
