package app.ui2;

import android.view.View;
import android.widget.TextView;

import e6.g_2;
import e6.v_2;

/**
 * Holds a single TextView and declares no bound variables.
 */
public abstract class TextItemBinding extends v_2 {
    public final TextView mText;

    public TextItemBinding(g_2 bindingComponent, View root, TextView text) {
        super(bindingComponent, root, 0);
        this.mText = text;
    }
}
