/*
 * Abstract binding for a screen with a Material toolbar, a RecyclerView list and two ComposeView
 * areas, one named top and one named bottom. All four views are handed in by the caller and stay
 * fixed. 0 is passed up as the count of observed fields, and no variables are declared here.
 */
package app.ui2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final RecyclerView mList;

    public final ComposeView mComposeTop;

    public final ComposeView mComposeBottom;

    public final MaterialToolbar mToolbar;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root, RecyclerView list, ComposeView composeTop, ComposeView composeBottom, MaterialToolbar toolbar) {
        super(bindingComponent, root, 0);
        this.mList = list;
        this.mComposeTop = composeTop;
        this.mComposeBottom = composeBottom;
        this.mToolbar = toolbar;
    }
}
