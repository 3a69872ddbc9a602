/*
 * Holds the four dashboard views that a concrete binding passes in, so callers can reach them
 * without lookups. The super call passes 0 observable local fields, so no data object is watched
 * for changes.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import be.evletor.mivb.mobile.dashboard.HeaderPanelView;

public abstract class DashboardBindingBase extends ViewDataBinding {
    public static final int sDefaultIndex;
    public final TextView contentTextView;
    public final TextView datesTextView;
    public final Button goButton;
    public final HeaderPanelView headerPanelView;
    
    static {
        sDefaultIndex = 0;
    }
    
    /**
     * Each reference is final and set only here, so a null slot passed by a subclass stays null.
     */
    public DashboardBindingBase(final DataBindingComponent dataBindingComponent, final View view, final TextView contentTextView, final TextView datesTextView, final Button goButton, final HeaderPanelView headerPanelView) {
        super(dataBindingComponent, view, 0);
        this.contentTextView = contentTextView;
        this.datesTextView = datesTextView;
        this.goButton = goButton;
        this.headerPanelView = headerPanelView;
    }
}
