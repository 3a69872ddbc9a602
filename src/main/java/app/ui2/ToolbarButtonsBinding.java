/*
 * Abstract binding base holding three buttons and a material toolbar, plus the preference view
 * model that subclasses store through setToolbarState.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import preference.PreferenceViewModel;

public abstract class ToolbarButtonsBinding extends ViewDataBinding {
    public ToolbarButtonsBinding(DataBindingComponent _bindingComponent, View _root,
            Button buttonOne, Button buttonTwo,
            Button buttonThree, MaterialToolbar toolbar) {
        // The base binding registers no observable fields.
        super(_bindingComponent, _root, 0);
        this.mButtonOne = buttonOne;
        this.mButtonTwo = buttonTwo;
        this.mButtonThree = buttonThree;
        this.mToolbar = toolbar;
    }
    public abstract void setToolbarState(PreferenceViewModel toolbarState);

    public final Button mButtonOne;
    public final Button mButtonTwo;
    public final Button mButtonThree;
    public final MaterialToolbar mToolbar;
    /**
     * Mutable, and null until a subclass assigns it.
     */
    public PreferenceViewModel mToolbarState;
}
