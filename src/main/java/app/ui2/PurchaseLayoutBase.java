/*
 * Keeps the purchase screen's product list, toolbar, summary button and its two status texts. It
 * observes nothing, so the code holding the binding decides when to show or hide the loading and
 * hint texts.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base of the fragment_galvinor_purchase binding: the product list and the summary button.
 */
public abstract class PurchaseLayoutBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final Button summaryButton;
    public final TextView loadingText;
    public final TextView hintText;

    public PurchaseLayoutBase(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, MaterialToolbar toolbar, Button summaryButton, TextView loadingText, TextView hintText) {
        // Zero observed fields, so none of these views updates on its own.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.summaryButton = summaryButton;
        this.loadingText = loadingText;
        this.hintText = hintText;
    }
}
