/*
 * Draws one stop on a route timeline: a marker drawable with a line segment before and after it,
 * laid out horizontally or vertically. The constructor reads sizes, drawables and flags from
 * styled attributes and fills in defaults. layoutMarkers computes all bounds from the current size
 * and padding, and onDraw paints the two segments and then the marker. setMarkerType,
 * setMarkerColor, onMeasure and onSizeChanged each end by calling layoutMarkers.
 */
package be.evletor.mivb.mobile.line;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import be.evletor.mivb.mobile.R;

import app.core.common.DimensionUtils;

public class TimeLineView extends View {
    public final Context context;
    public Drawable marker;
    public Drawable beforeLine;
    public Drawable afterLine;
    public final int markerSize;
    public final int selectedMarkerSize;
    public final int lineThickness;
    public final int orientation;
    public final int lineGap;
    public final boolean centered;
    /**
     * The marker's bounds from the last layout; the segment positions are derived from its centre
     * and edges.
     */
    public Rect bounds;
    /**
     * Stays 0 until setMarkerType is called, and layoutMarkers treats 0 like 1: the current marker
     * at markerSize.
     */
    public int markerType;

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read by index into R.styleable.TimeLineView, so these indexes must
        // follow that array. Both segments come from the same index. Both marker sizes also share
        // one index and differ only in their defaults, 20 dp and 25 dp.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TimeLineView);
        this.marker = a.getDrawable(8);
        this.beforeLine = a.getDrawable(4);
        this.afterLine = a.getDrawable(4);
        this.markerSize = a.getDimensionPixelSize(10, DimensionUtils.dpToPx(20, context));
        this.selectedMarkerSize = a.getDimensionPixelSize(10, DimensionUtils.dpToPx(25, context));
        this.lineThickness = a.getDimensionPixelSize(7, DimensionUtils.dpToPx(4, context));
        // Defaults to 1, which gives the vertical layout; only 0 gives the horizontal one.
        this.orientation = a.getInt(5, 1);
        // Defaults to 0, so the segments touch the marker's edges.
        this.lineGap = a.getDimensionPixelSize(6, 0);
        this.centered = a.getBoolean(9, false);
        a.recycle();
        if (this.marker == null) {
            this.marker = context.getDrawable(R.drawable.oval_black_stroke);
        }

        // Defaults apply only when neither segment is set. Both are read from one index, so here
        // they are either both set or both null.
        if (this.beforeLine == null && this.afterLine == null) {
            this.beforeLine = new ColorDrawable(context.getResources().getColor(android.R.color.darker_gray));
            this.afterLine = new ColorDrawable(context.getResources().getColor(android.R.color.darker_gray));
        }

    }

    // 2 marks the first stop, 4 the last one, 1 any stop in between
    public static int markerTypeFor(int index, int totalStops) {
        // markerTypeFor(0, 5) gives 2, markerTypeFor(5, 5) gives 4 and markerTypeFor(3, 5) gives
        // 1. Index 0 is tested first, so with totalStops 0 the result is 2.
        return index == 0 ? 2 : (index == totalStops ? 4 : 1);
    }

    public final void layoutMarkers() {
        int left = this.getPaddingLeft();
        int right = this.getPaddingRight();
        int top = this.getPaddingTop();
        int bottom = this.getPaddingBottom();
        int width = this.getWidth();
        int height = this.getHeight();
        int availableWidth = width - left - right;
        int availableHeight = height - top - bottom;
        // Each size is capped by the smaller free dimension so the marker fits inside the padding.
        // For example, 20 dp at density 2.0 is 40 px, and with 30 px of free width markerSize
        // becomes 30.
        int markerSize = Math.min(this.markerSize, Math.min(availableWidth, availableHeight));
        int selectedMarkerSize = Math.min(this.selectedMarkerSize, Math.min(availableWidth, availableHeight));
        if (this.centered) {
            if (this.marker != null) {
                // Centred mode uses the full view size, ignoring padding, and also ignores
                // markerType.
                int hcenter = width / 2;
                int half = markerSize / 2;
                int vcenter = height / 2;
                this.marker.setBounds(hcenter - half, vcenter - half, hcenter + half, vcenter + half);
                this.bounds = this.marker.getBounds();
            }
        } else {
            // Unit 2 is sp, so the marker moves down by half of 12 sp in pixels plus 2; at scaled
            // density 2.0 that is 24 / 2 + 2 = 14 px.
            int markerTopOffset = (int)(TypedValue.applyDimension(2, 12.0F, this.getContext().getResources().getDisplayMetrics()) / 2.0F) + 2;
            if (this.marker != null) {
                // Types 2 and 4 replace the marker with a freshly tinted icon at
                // selectedMarkerSize on every layout; any other type keeps the current marker at
                // markerSize.
                switch (this.markerType) {
                    case 2 -> {
                        this.marker = this.context.getDrawable(R.drawable.ico_position);
                        this.marker.setTint(this.context.getColor(R.color.Primary500));
                        this.marker.setBounds(left, top + markerTopOffset, left + selectedMarkerSize, top + markerTopOffset + selectedMarkerSize);
                    }
                    case 4 -> {
                        this.marker = this.context.getDrawable(R.drawable.ico_destination);
                        this.marker.setTint(this.context.getColor(R.color.Error600));
                        this.marker.setBounds(left, top + markerTopOffset, left + selectedMarkerSize, top + markerTopOffset + selectedMarkerSize);
                    }
                    default -> this.marker.setBounds(left, top + markerTopOffset, left + markerSize, top + markerTopOffset + markerSize);
                }

                this.bounds = this.marker.getBounds();
            }
        }

        // Horizontal segments align with the marker's centreY and vertical ones with its centreX,
        // each stopping lineGap pixels from the marker's edges.
        int centerX = this.bounds.centerX();
        // Shifting left by half the thickness centres the segment: with centreX 20 and thickness
        // 4, it spans 18 to 22.
        int lineLeft = centerX - (this.lineThickness >> 1);
        if (this.orientation == 0) {
            if (this.beforeLine != null) {
                // Runs from the view's left edge to lineGap short of the marker. The top is
                // centreY minus half the thickness, and the bottom adds the full thickness, so an
                // odd thickness keeps its full height.
                this.beforeLine.setBounds(0, this.bounds.centerY() - this.lineThickness / 2, this.bounds.left - this.lineGap, this.bounds.centerY() - this.lineThickness / 2 + this.lineThickness);
            }

            if (this.afterLine != null) {
                this.afterLine.setBounds(this.bounds.right + this.lineGap, this.bounds.centerY() - this.lineThickness / 2, width, this.bounds.centerY() - this.lineThickness / 2 + this.lineThickness);
            }
        } else {
            if (this.beforeLine != null) {
                // Vertical segments run from the top of the view down to the marker, and from the
                // marker down to the bottom of the view.
                this.beforeLine.setBounds(lineLeft, 0, lineLeft + this.lineThickness, this.bounds.top - this.lineGap);
            }

            if (this.afterLine != null) {
                this.afterLine.setBounds(lineLeft, this.bounds.bottom + this.lineGap, lineLeft + this.lineThickness, height);
            }
        }

    }

    /**
     * Type 2 removes the before segment and type 4 the after one; nothing here restores a removed
     * segment when the type changes later.
     */
    public final void setMarkerType(int type) {
        this.markerType = type;
        if (type == 2) {
            this.beforeLine = null;
        } else if (type == 4) {
            this.afterLine = null;
        }

        this.layoutMarkers();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Segments are drawn first, so the marker paints over any overlap with them.
        if (this.beforeLine != null) {
            this.beforeLine.draw(canvas);
        }

        if (this.afterLine != null) {
            this.afterLine.draw(canvas);
        }

        if (this.marker != null) {
            this.marker.draw(canvas);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Asks for markerSize plus padding in each direction, not selectedMarkerSize;
        // resolveSizeAndState then applies the parent's exact or at-most limit.
        int desiredWidth = this.markerSize + this.getPaddingLeft() + this.getPaddingRight();
        int desiredHeight = this.markerSize + this.getPaddingTop() + this.getPaddingBottom();
        int width = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
        int height = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0);
        this.setMeasuredDimension(width, height);
        // getWidth and getHeight still give the size from the previous layout here; onSizeChanged
        // lays out again once the new size is set.
        this.layoutMarkers();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.layoutMarkers();
    }

    public void setMarkerColor(int markerColor) {
        // Markers of type 2 and 4 keep their own tint, so only the plain marker takes this colour.
        if (this.markerType != 2 && this.markerType != 4) {
            // API 29 and later use BlendModeColorFilter; older versions use the PorterDuff
            // overload with the same SRC_ATOP mode.
            if (Build.VERSION.SDK_INT >= 29) {
                Drawable marker = this.marker;
                BlendMode mode = BlendMode.SRC_ATOP;
                marker.setColorFilter(new BlendModeColorFilter(markerColor, mode));
            } else {
                this.marker.setColorFilter(markerColor, PorterDuff.Mode.SRC_ATOP);
            }
        }

        this.layoutMarkers();
    }

}
