package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class LineItemBindingBase extends ViewDataBinding {
    public final ImageView iconImageView;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    /**
     * The subclass setters raise a dirty bit. Writing these fields directly raises none, so
     * TextLineBinding's executeBindings() does not copy them to the views by itself.
     */
    public String primaryText;
    public String secondaryText;
    
    public LineItemBindingBase(final DataBindingComponent dataBindingComponent, final View view, final ImageView iconImageView, final TextView primaryTextView, final TextView secondaryTextView) {
        super(dataBindingComponent, view, 0);
        this.iconImageView = iconImageView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }
    
    public abstract void setPrimaryText(final String primaryText);
    
    public abstract void setSecondaryText(final String secondaryText);
}
