/*
 * Abstract data-binding base for a line box row. The constructor stores the line box view, two
 * icon views, the root constraint layout and a transport mode view. The line's colour, style,
 * number, text colour and transport mode live in public fields that the constructor leaves at
 * their defaults, and subclasses implement the setters declared here.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.line.LineBoxViewOld;
import be.evletor.mivb.mobile.line.TransportModeView;

public abstract class AbstractLineBoxBinding extends ViewDataBinding {
    public String lineColor;
    public int lineBoxStyle;
    public String transportModeName;
    public final LineBoxViewOld lineBoxView;
    public final ImageView firstIconView;
    public final ImageView secondIconView;
    public final ConstraintLayout rootLayout;
    public final TransportModeView transportModeView;
    public int transportModeType;
    public int lineTextColor;
    public String lineNumber;

    /**
     * The setters are declared abstract, so how each value reaches the views is up to the
     * subclass.
     */
    abstract public void setLineColor(String lineColor);
    abstract public void setLineBoxStyle(int lineBoxStyle);
    abstract public void setTransportModeName(String transportModeName);
    // the line's text colour (binding variable 18), kept in transportModeType as LineOperatorBinding does
    abstract public void setLineTextColor(int transportModeType);
    abstract public void setLineNumber(String lineNumber);

    public AbstractLineBoxBinding(DataBindingComponent _bindingComponent, View _root, LineBoxViewOld lineBoxView,
                                    ImageView firstIconView, ImageView secondIconView, ConstraintLayout rootLayout,
                                    TransportModeView transportModeView) {
        // Registers no observable local fields with ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.lineBoxView = lineBoxView;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.rootLayout = rootLayout;
        this.transportModeView = transportModeView;
    }
}
