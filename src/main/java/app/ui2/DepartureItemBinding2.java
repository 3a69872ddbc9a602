/*
 * Declares the shared shape of a departure row binding: the five views a concrete binding must
 * supply, the bound StopLineViewModel and its abstract setter. inflate builds the
 * item_sncb_departure layout through the base class without a binding component and returns it
 * typed as this class.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import be.evletor.mivb.mobile.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import app.departures.StopLineViewModel;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;

public abstract class DepartureItemBinding2 extends ViewDataBinding {

    /**
     * In SncbDepartureBinding, setItem stores this field before flagging the change, so the next
     * executeBindings reads the new value.
     */
    public StopLineViewModel mItem;

    public abstract void setItem(StopLineViewModel Item);

    public final TextView originView;
    public final TextView destinationView;
    public final TextView delayView;
    public final be.evletor.mivb.mobile.line.LineBoxExtendedView lineView;
    public final TextView messageView;

    public DepartureItemBinding2(DataBindingComponent bindingComponent, View root
         , TextView originView
         , TextView destinationView
         , TextView delayView
         , be.evletor.mivb.mobile.line.LineBoxExtendedView lineView
         , TextView messageView
  ) {
        // Passes 0 observed fields, since no view here listens to an observable.
        super(bindingComponent, root, 0);
        this.originView = originView;
        this.destinationView = destinationView;
        this.delayView = delayView;
        this.lineView = lineView;
        this.messageView = messageView;
    }

    public static final int NO_ID = 0;

    public static DepartureItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_sncb_departure, root, attachToRoot, null);
    }
}
