package app.ui2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public abstract class ButtonBaseBinding extends e6.v_2 {
    public final Button button;

    public ButtonBaseBinding(@Nullable e6.g_2 bindingComponent, @NonNull View root, Button button) {
        super(bindingComponent, root, 0);
        this.button = button;
    }
}
