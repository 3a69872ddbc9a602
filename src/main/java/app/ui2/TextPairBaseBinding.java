/*
 * Abstract base holding a title TextView and a subtitle TextView, plus the vehicle-type item that
 * a subclass binds through setItem(). It tracks no observable fields.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.departures.VilloCambioCollectoModel;

@SuppressWarnings("unchecked")
public abstract class TextPairBaseBinding extends ViewDataBinding {
    public static final int NONE;
    public VilloCambioCollectoModel.VehicleType mItem;
    public final TextView subtitleTextView;
    @NonNull
    public final TextView titleTextView;

    static {
        NONE = 0;
    }

    public TextPairBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, TextView titleTextView, TextView subtitleTextView) {
        super(bindingComponent, root, 0);
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }

    public abstract void setItem(@Nullable VilloCambioCollectoModel.VehicleType item);
}
