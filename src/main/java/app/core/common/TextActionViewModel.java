/*
 * Binding state for a text with an optional subtext and click action, with two visibility flags
 * that both start VISIBLE.
 */
package app.core.common;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

public class TextActionViewModel extends AndroidViewModel {

    public final ObservableInt primaryVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt secondaryVisibility = new ObservableInt(View.VISIBLE);
    public String text;
    public View.OnClickListener clickListener;
    public String subtext;

    public TextActionViewModel(Application application, String text, String subtext, View.OnClickListener clickListener) {
        super(application);
        // A null text hides the secondary part and leaves text null, while primaryVisibility stays
        // VISIBLE.
        if(text == null) {
            this.secondaryVisibility.set(View.GONE);
        }
        else {
            this.text = text;
        }
        this.subtext = subtext;
        this.primaryVisibility.set(View.VISIBLE);
        this.clickListener = clickListener;
    }

    /**
     * Text-only form: hides the primary part, leaves the secondary part VISIBLE, and sets no
     * listener or subtext.
     */
    public TextActionViewModel(Application application, String text) {
        super(application);
        this.text = text;
        this.primaryVisibility.set(View.GONE);
    }
}
