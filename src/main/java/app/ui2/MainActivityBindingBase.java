/*
 * Keeps the main activity's bottom navigation, Compose overlay and snack bar views together with
 * the view model they are bound to. getViewModel returns whatever the concrete binding's setter
 * last stored, and null before that.
 */
package app.ui2;

import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import be.evletor.mivb.mobile.common.SnackBarView;
import be.evletor.mivb.mobile.common.MainViewModelOld;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Base of the activity_main binding: bottom navigation, compose overlay and snack bar.
 */
public abstract class MainActivityBindingBase extends ViewDataBinding {
    public final BottomNavigationView bottomNavigationView;
    public final ComposeView composeView;
    public final SnackBarView snackBar;

    public MainActivityBindingBase(DataBindingComponent bindingComponent, View root, BottomNavigationView bottomNavigationView, ComposeView composeView, SnackBarView snackBar) {
        // One observed field: the view model, local field 0.
        super(bindingComponent, root, 1);
        this.bottomNavigationView = bottomNavigationView;
        this.composeView = composeView;
        this.snackBar = snackBar;
    }

    /**
     * The base itself never writes this field; the concrete binding assigns it.
     */
    protected MainViewModelOld mainViewModel;

    public MainViewModelOld getViewModel() {
        return mainViewModel;
    }

    /**
     * Abstract: the concrete binding decides how storing the view model updates the views.
     */
    public abstract void setViewModel(MainViewModelOld viewModel);
}
