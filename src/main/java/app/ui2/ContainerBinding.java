/*
 * Abstract data-binding base that exposes one root container view plus untyped loadingInclude and
 * viewModel slots for subclasses. Its two constructors differ in container type and in the
 * observable field count passed to ViewDataBinding: four for the LinearLayout form and one for the
 * ConstraintLayout form.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class ContainerBinding extends ViewDataBinding {

    public final ViewGroup container;

    public Object loadingInclude;

    public Object viewModel;

    public ContainerBinding(DataBindingComponent component, View view, LinearLayout linearLayout) {
        super(component, view, 4);
        this.container = linearLayout;
    }

    public ContainerBinding(DataBindingComponent component, View view, ConstraintLayout constraintLayout, LoadingBindingBase loadingBindingBase) {
        super(component, view, 1);
        this.container = constraintLayout;
        // Only this constructor sets loadingInclude. With the other constructor it stays null.
        this.loadingInclude = loadingBindingBase;
    }
}
