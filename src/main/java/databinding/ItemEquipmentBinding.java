package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.stop.presentation.EquipmentStatusView;
import be.evletor.mivb.mobile.stop.presentation.PMRStatusView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding of item_equipment (generated-code equivalent): one stop's line, terminal and equipment
 * views, which StopAdapter fills itself; the layout has no variables.
 */
public class ItemEquipmentBinding extends ViewDataBinding {
    public final LineBoxExtendedView lineBoxView;
    public final TextView timeView;
    public final TextView equipmentStatusTextView;
    public final ConstraintLayout expandLayout;
    public final ConstraintLayout statusLayout;
    public final FlexboxLayout flexboxLayout;
    public final EquipmentStatusView equipmentStatusView;
    public final ConstraintLayout groundStopLayout;
    public final PMRStatusView pmrStatusView;

    public ItemEquipmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        lineBoxView = root.findViewById(R.id.line_box);
        timeView = root.findViewById(R.id.name_text_view);
        equipmentStatusTextView = root.findViewById(R.id.equipment_status_text_view);
        expandLayout = root.findViewById(R.id.expand_layout);
        statusLayout = root.findViewById(R.id.status_layout);
        flexboxLayout = root.findViewById(R.id.escalator_status_flex_box);
        equipmentStatusView = root.findViewById(R.id.lift_equipment_view);
        groundStopLayout = root.findViewById(R.id.ground_stop_layout);
        pmrStatusView = root.findViewById(R.id.pmr_status_view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
