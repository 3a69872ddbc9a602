/*
 * Abstract base binding for a stop row, keeping its title and time texts, an icon, a flexbox, a
 * line box, equipment and PMR status views and three constraint containers as public final fields.
 * The constructor registers 0 observable fields with ViewDataBinding and stores each view as
 * given; subclasses find the views and implement the binding passes.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.stop.presentation.EquipmentStatusView;
import be.evletor.mivb.mobile.stop.presentation.PMRStatusView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class StopItemBinding3 extends ViewDataBinding {

    public static final int NONE;

    public final EquipmentStatusView equipmentStatusView;
    public final ConstraintLayout firstContainer;
    public final FlexboxLayout flexboxLayout;
    public final ConstraintLayout footerContainer;
    public final ImageView iconView;
    public final LineBoxExtendedView lineBoxView;
    public final PMRStatusView pmrStatusView;
    public final ConstraintLayout secondContainer;
    public final TextView timeView;
    public final TextView titleView;

    static {
        NONE = 0;
    }

    /**
     * The parameter order differs from the field order, so callers pass views by position: title,
     * flexbox, icon, first and second containers, equipment status, line box, time, PMR status and
     * footer.
     */
    public StopItemBinding3(DataBindingComponent component, View view, TextView titleView, FlexboxLayout flexboxLayout, ImageView iconView, ConstraintLayout firstContainer, ConstraintLayout secondContainer, EquipmentStatusView equipmentStatusView, LineBoxExtendedView lineBoxView, TextView timeView, PMRStatusView pmrStatusView, ConstraintLayout footerContainer) {
        super(component, view, 0);

        this.equipmentStatusView = equipmentStatusView;
        this.titleView = titleView;
        this.flexboxLayout = flexboxLayout;
        this.iconView = iconView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.lineBoxView = lineBoxView;
        this.timeView = timeView;
        this.pmrStatusView = pmrStatusView;
        this.footerContainer = footerContainer;
    }

}
