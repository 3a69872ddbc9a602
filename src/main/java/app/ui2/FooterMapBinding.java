/*
 * Holds the views of a layout with three text views, a ConstraintLayout, a RecyclerView, a
 * floating action button and a MapView, plus an optional footer and a view-model slot. A subclass
 * constructor passes in the views it found, and this constructor stores each one once, registering
 * zero observable fields with ViewDataBinding. Storing a model and scheduling its bindings is left
 * to subclasses through setViewModel().
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.itinerary.Footer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

import app.itinerary2.ItineraryViewModel;

public abstract class FooterMapBinding extends ViewDataBinding {
    /**
     * Unlike the other views, footer is nullable, so callers must check it before use.
     */
    @Nullable
    public final Footer footer;
    @NonNull
    public final TextView footerLabel;
    @NonNull
    public final TextView footerValue;
    @NonNull
    public final TextView footerValueSupport;
    @NonNull
    public final ConstraintLayout layoutFreepass;
    @NonNull
    public final RecyclerView listFreepassActions;
    @NonNull
    public final FloatingActionButton mapFreepassCenter;
    @NonNull
    public final MapView mapFreepassContent;
    /**
     * Nullable and not assigned by any code here; subclasses fill it through setViewModel().
     */
    @Nullable
    public ItineraryViewModel mViewModel;

    public FooterMapBinding(DataBindingComponent bindingComponent, View root, Footer footer, TextView footerLabel, TextView footerValue, TextView footerValueSupport, ConstraintLayout layoutFreepass, RecyclerView listFreepassActions, FloatingActionButton mapFreepassCenter, MapView mapFreepassContent) {
        super(bindingComponent, root, 0);
        this.footer = footer;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
        this.footerValueSupport = footerValueSupport;
        this.layoutFreepass = layoutFreepass;
        this.listFreepassActions = listFreepassActions;
        this.mapFreepassCenter = mapFreepassCenter;
        this.mapFreepassContent = mapFreepassContent;
    }

    public abstract void setViewModel(@Nullable ItineraryViewModel itineraryViewModel);
}
