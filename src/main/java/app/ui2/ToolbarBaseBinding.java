/*
 * Abstract base for a layout with a toolbar and three buttons. It keeps a SyncViewModel slot that
 * subclasses fill through setViewModel(), as LostObjectsBinding does when it wires the buttons to
 * the model.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;

import preference.SyncViewModel;

@SuppressWarnings("unchecked")
public abstract class ToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    public SyncViewModel mViewModel;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameters arrive as first, second and third button, then the toolbar. The subclass decides
     * which mapped slot becomes which button.
     */
    public ToolbarBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Button firstButton, Button secondButton, Button thirdButton, MaterialToolbar toolbar) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable SyncViewModel viewModel);
}
