package app.ui2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import e6.g_2;
import e6.v_2;

/**
 * Base binding that exposes the layout's ComposeView, assigned once in the constructor.
 */
public abstract class ComposeBindingBase extends v_2 {

    public static final int NONE;

    public final ComposeView composeView;

    static {
        NONE = 0;
    }

    public ComposeBindingBase(g_2 component, View view, ComposeView composeView) {
        super(component, view, 0);

        this.composeView = composeView;
    }

}
