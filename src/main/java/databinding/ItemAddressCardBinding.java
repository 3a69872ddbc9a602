package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_address_card (generated-code equivalent): the card and its name text. The
 * adapter finds the views itself and builds this holder.
 */
public final class ItemAddressCardBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView addressNameTextView;

    public ItemAddressCardBinding(FrameLayout rootView, TextView addressNameTextView) {
        this.rootView = rootView;
        this.addressNameTextView = addressNameTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
