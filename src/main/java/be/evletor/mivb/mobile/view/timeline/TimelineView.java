/*
 * Draws one timeline point: a marker drawable with two line drawables beside it, horizontally or
 * vertically. Attributes are read once in the constructor and supply the drawables, sizes,
 * orientation and margin, with defaults when they are absent. layoutElements computes every
 * drawable's bounds from the current size and padding. It is rerun from onMeasure, onSizeChanged
 * and each setter, while onDraw only paints at the stored bounds. A marker type, which
 * markerTypeFor can pick from a position, swaps the marker for an icon and drops one of the two
 * lines.
 */
package be.evletor.mivb.mobile.view.timeline;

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
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.TimelineStyleables;
import be.evletor.mivb.mobile.util.DimensionUtils;

/**
 * TimeLineView
 * <p>
 * There are 2 Types of TimeLineView
 * 1- Horizontal, lines on both sides of the marker as bellow:
 * /-------------marker--------------/
 * 2- Vertical, marker on top with lines above and under it
 * the lines drawables, line size and marker icon can be changed through the styleable attributes
 * </p>
 */
public class TimelineView extends View {
    private boolean markerCentered;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Drawable markerDrawable;
    private int lineMargin;
    private int lineThickness;
    /**
     * Defaults to 0, which layoutElements treats like any value other than 2 or 4: the plain
     * marker at markerSize.
     */
    private int markerType;
    private int iconSize;
    private int markerSize;
    private int orientation;
    /**
     * Bounds the marker got in the most recent layoutElements pass; line positions are derived
     * from it, so the marker must be laid out before the lines.
     */
    private Rect markerBounds;
    /**
     * Assigned before readAttributes is called, so the dpToPx defaults there have a context to
     * convert with.
     */
    private final Context context;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * Reads the styleable by fixed index; missing dimensions fall back to dp defaults converted to
     * pixels, orientation to LinearLayout.VERTICAL, margin to 0 and centering to false.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, TimelineStyleables.TimelineView);

        // indexes of the TimelineView styleable attributes
        markerDrawable = typedArray.getDrawable(8);
        leftDrawable = typedArray.getDrawable(4);
        rightDrawable = typedArray.getDrawable(4);

        markerSize = typedArray.getDimensionPixelSize(10, DimensionUtils.dpToPx(20.0F, context));
        iconSize = typedArray.getDimensionPixelSize(10, DimensionUtils.dpToPx(25.0F, context));
        lineThickness = typedArray.getDimensionPixelSize(7, DimensionUtils.dpToPx(4.0F, context));
        orientation = typedArray.getInt(5,
                LinearLayout.VERTICAL);
        lineMargin = typedArray.getDimensionPixelSize(6, 0);
        markerCentered = typedArray.getBoolean(9, false);
        // The fallbacks below use only resources, so the TypedArray can be recycled first.
        typedArray.recycle();

        if (markerDrawable == null) {
            markerDrawable = ContextCompat.f(context, R.drawable.marker);
        }

        // Gray lines are used only when neither side drawable was given; if just one was given,
        // the other stays null and layout and drawing skip it.
        if (leftDrawable == null && rightDrawable == null) {
            leftDrawable = new ColorDrawable(context.getResources().getColor(android.R.color.darker_gray));
            rightDrawable = new ColorDrawable(context.getResources().getColor(android.R.color.darker_gray));
        }
    }

    private void layoutElements() {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = getWidth();
        int height = getHeight();
        int contentWidth = width - paddingLeft - paddingRight;
        int contentHeight = height - paddingTop - paddingBottom;

        // Sizes are clamped to the smaller content dimension so the marker fits; e.g. a 60 px
        // markerSize in a 40 by 100 content area becomes 40.
        int markerSize = Math.min(this.markerSize, Math.min(contentWidth, contentHeight));
        int iconSize = Math.min(this.iconSize, Math.min(contentWidth, contentHeight));

        // A centered marker ignores padding and sits on the view's midpoint; halfMarker rounds
        // down, so an odd size such as 25 gives a 24 px square.
        if (markerCentered) {
            if (markerDrawable != null) {
                int centerX = width / 2;
                int halfMarker = markerSize / 2;
                int centerY = height / 2;
                markerDrawable.setBounds(
                        centerX - halfMarker,
                        centerY - halfMarker,
                        centerX + halfMarker,
                        centerY + halfMarker
                );
                markerBounds = markerDrawable.getBounds();
            }
        } else {
            float locationTextSize = 12.0F;
            // Top offset is half of 12sp in pixels plus 2; at a scaled density of 3, 12sp is 36
            // px, giving 18 + 2 = 20.
            int locationPaddingTop = (int) (TypedValue
                    .applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, locationTextSize, getContext().getResources().getDisplayMetrics()) / 2.0F) + 2;

            if (markerDrawable != null) {
                int markerTop = paddingTop + locationPaddingTop;
                // Types 2 and 4 replace the marker with a freshly loaded icon on every pass,
                // dropping any color filter on the old one. Type 4 is 1.5 times as tall as it is
                // wide, e.g. iconSize 25 gives 25 by 37.
                if (markerType == 2) {
                    markerDrawable = ContextCompat.f(context, R.drawable.ico_position);
                    markerDrawable.setBounds(paddingLeft,
                            markerTop, paddingLeft + iconSize, markerTop + iconSize);
                } else if (markerType == 4) {
                    markerDrawable = ContextCompat.f(context, R.drawable.ico_arrival_map);
                    markerDrawable.setBounds(paddingLeft,
                            markerTop, paddingLeft + iconSize, markerTop + (int) (iconSize * 1.5));
                } else {
                    markerDrawable.setBounds(paddingLeft, markerTop, paddingLeft + markerSize, markerTop + markerSize);
                }
                markerBounds = markerDrawable.getBounds();
            }
        }

        // Vertical lines are centered on the marker's x; e.g. centerX 30 and thickness 4 give
        // lineLeft 28.
        int markerCenterX = markerBounds.centerX();
        int lineLeft = markerCenterX - (lineThickness >> 1);
        // Horizontal lines run from the left edge to lineMargin before the marker, and from
        // lineMargin after it to the right edge. Both start at paddingTop plus half the marker
        // height and extend lineThickness downward.
        if (orientation == LinearLayout.HORIZONTAL) {
            if (leftDrawable != null) {
                leftDrawable.setBounds(0, paddingTop + markerBounds.height() / 2,
                        markerBounds.left - lineMargin,
                        paddingTop + markerBounds.height() / 2 + lineThickness);
            }
            if (rightDrawable != null) {
                rightDrawable.setBounds(markerBounds.right + lineMargin,
                        paddingTop + markerBounds.height() / 2,
                        width,
                        paddingTop + markerBounds.height() / 2 + lineThickness);
            }
        } else {
            if (leftDrawable != null) {
                leftDrawable.setBounds(lineLeft, -lineThickness / 2,
                        lineLeft + markerBounds.top - lineMargin,
                        -lineThickness / 2 + lineThickness);
            }
            if (rightDrawable != null) {
                rightDrawable.setBounds(lineLeft,
                        markerBounds.bottom + lineMargin - lineThickness / 2,
                        lineLeft + height - (markerBounds.bottom + lineMargin),
                        markerBounds.bottom + lineMargin - lineThickness / 2 + lineThickness);
            }
        }
    }

    /**
     * layoutElements and onDraw skip a null drawable. This method does not invalidate by itself;
     * setLeftDrawable and setRightDrawable invalidate after passing through setMarkerType.
     */
    public void clearRightDrawable() {
        this.rightDrawable = null;
        layoutElements();
    }

    public void clearLeftDrawable() {
        this.leftDrawable = null;
        layoutElements();
    }

    /**
     * Type 2 drops the left line and type 4 the right line; each path ends in one layoutElements
     * call. The icon swap happens there and only when the marker is not centered.
     */
    public void setMarkerType(int markerType) {
        this.markerType = markerType;
        if (markerType == 2) {
            clearLeftDrawable();
        } else if (markerType == 4) {
            clearRightDrawable();
        } else {
            layoutElements();
        }
    }

    /**
     * setMarkerType runs after the assignment, so type 4 clears the drawable just set:
     * setRightDrawable(d, 4) leaves rightDrawable null.
     */
    public void setRightDrawable(Drawable rightDrawable, int markerType) {
        this.rightDrawable = rightDrawable;
        setMarkerType(markerType);
        invalidate();
    }

    /**
     * Likewise, type 2 clears the left drawable just assigned.
     */
    public void setLeftDrawable(Drawable leftDrawable, int markerType) {
        this.leftDrawable = leftDrawable;
        setMarkerType(markerType);
        invalidate();
    }

    /**
     * The marker is painted last, so it covers both lines where they overlap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (leftDrawable != null) {
            leftDrawable.draw(canvas);
        }

        if (rightDrawable != null) {
            rightDrawable.draw(canvas);
        }

        if (markerDrawable != null) {
            markerDrawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The desired size counts only markerSize; e.g. a 60 px marker with 8 px padding on every
        // side asks for 76 by 76, subject to the parent's spec.
        int desiredWidth = markerSize + getPaddingLeft() + getPaddingRight();
        int desiredHeight = markerSize + getPaddingTop() + getPaddingBottom();

        int width = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
        int height = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0);

        setMeasuredDimension(width, height);

        // getWidth and getHeight still hold the previous layout here; onSizeChanged lays out again
        // once the new size is applied.
        layoutElements();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutElements();
    }

    /**
     * Position 0 gives 2, a position equal to size gives 4, and any other gives 1; e.g. with size
     * 5, positions 0, 3 and 5 map to 2, 1 and 4.
     */
    public static int markerTypeFor(int position, int size) {
        return position == 0 ? 2 :
                position == size ? 4 :
                        1;
    }

    /**
     * Only the plain marker is tinted. SRC_ATOP paints the color over the drawable's opaque
     * pixels, through BlendModeColorFilter on Android Q and later and the PorterDuff overload
     * before that.
     */
    public void setMarkerColor(int color) {
        if (markerType == 2 || markerType == 4) {
            //nothing to do color is fixed for icons
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                markerDrawable.setColorFilter(
                        new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
            } else {
                markerDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
        layoutElements();
    }
}
