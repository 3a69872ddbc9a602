package app.ui2;

import android.view.View;
import android.widget.TextView;

public abstract class OccupancyBindingBase extends e6.v_2 {
    public final TextView occupancyTextView;
    public final View lateralRightView;

    /**
     * Unlike the other bases, the root view comes first here and the data binding component comes
     * last.
     */
    public OccupancyBindingBase(View view, View lateralRightView, TextView occupancyTextView,
            e6.g_2 dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        this.occupancyTextView = occupancyTextView;
        this.lateralRightView = lateralRightView;
    }
}
