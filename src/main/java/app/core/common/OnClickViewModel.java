/*
 * Click listener for binding that passes the clicked view's Context to ContextAction.run; it keeps
 * no state of its own.
 */
package app.core.common;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;

public class OnClickViewModel extends AndroidViewModel implements View.OnClickListener {

    public OnClickViewModel(Application application) {
        super(application);
    }

    @Override
    public final void onClick(View view) {
        ContextAction.run(view.getContext());
    }
}
