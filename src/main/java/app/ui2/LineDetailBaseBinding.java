/*
 * Abstract base for the line detail binding. It keeps final references to ten views (three flexbox
 * rows, two images, the entry view and four text views), plus a LineDetailViewModel2 slot that
 * subclasses fill through setLineDetail(). The 1 passed to ViewDataBinding reserves one observable
 * field for a subclass to watch.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.evletor.mivb.mobile.line.LineDetailEntryView;
import be.evletor.mivb.mobile.line.LineDetailViewModel2;

import com.google.android.flexbox.FlexboxLayout;

@SuppressWarnings("unchecked")
public abstract class LineDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout destinationsFlexbox;
    @NonNull
    public final FlexboxLayout footerFlexbox;
    public LineDetailViewModel2 mLineDetail;
    @NonNull
    public final LineDetailEntryView entryView;
    @NonNull
    public final ImageView lineBadgeView;
    @NonNull
    public final ImageView lineIconView;
    @NonNull
    public final FlexboxLayout linesFlexbox;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Fields are assigned in this parameter order, so subclasses must pass their mapped views in
     * it.
     */
    public LineDetailBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, FlexboxLayout linesFlexbox, ImageView lineIconView, ImageView lineBadgeView, LineDetailEntryView entryView, FlexboxLayout destinationsFlexbox, TextView titleView, TextView subtitleView, TextView noteView, TextView statusView, FlexboxLayout footerFlexbox) {
        super(bindingComponent, root, 1);
        this.linesFlexbox = linesFlexbox;
        this.lineIconView = lineIconView;
        this.lineBadgeView = lineBadgeView;
        this.entryView = entryView;
        this.destinationsFlexbox = destinationsFlexbox;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.noteView = noteView;
        this.statusView = statusView;
        this.footerFlexbox = footerFlexbox;
    }

    public abstract void setLineDetail(@Nullable LineDetailViewModel2 lineDetail);
}
