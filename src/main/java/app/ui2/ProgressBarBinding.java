package app.ui2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * Base type exposing the layout's single progress bar to callers.
 */
public abstract class ProgressBarBinding extends e6.v_2 {
    @NonNull
    public final ProgressBar progressBar;

    public ProgressBarBinding(e6.g_2 bindingComponent, View root, ProgressBar progressBar) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
    }
}
