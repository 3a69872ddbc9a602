/*
 * Draws one row for a stop served by another operator as a single grey column: a line above and/or
 * below centerY, a grey-outlined white marker, and then either a grey ring or, on the last row, a
 * destination icon. The column sits at startX plus stepWidth*expansionRate, the same offset that
 * dispatchDraw gives child views, so it slides right as the row expands. setData sizes the arrays
 * through setMaxExpandingItems before copying into them, and each setter invalidates so the row
 * repaints.
 */
package be.evletor.mivb.mobile.view.linedetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.line.LineDetailEntryData;
import be.evletor.mivb.mobile.util.Assertions;
import be.evletor.mivb.mobile.util.DimensionUtils;

public class OtherOperatorLineDetailEntryView extends RelativeLayout {

    /**
     * Static and shared by all instances; each constructor sets it to 30dp in pixels.
     */
    public static int centerY;
    private final Paint paint;
    private final float density;
    private final float strokeWidth;
    private final float dotRadius;
    private final float startX;
    private final float markerRadius;
    /**
     * Width taken by expanded columns; it is recomputed only when maxExpandingItems changes.
     */
    private float stepWidth;
    private int maxExpandingItems;
    private boolean firstItem;
    private boolean lastItem;
    private float expansionRate;
    private int[] stops;
    private boolean[] previousStops;
    private boolean[] nextStops;
    private boolean[] currentStops;
    /**
     * Replaced in the constructor by the greyish_brown colour resource, which is used for the
     * lines, the ring and the marker outline.
     */
    private int greyColor = Color.TRANSPARENT;

    /**
     * Same formula as in LineDetailEntryView: 25dp plus 36dp for each index after the first, so
     * index 3 at density 1 gives 97.
     */
    public static float calculateStopX(Context context, int index) {
        final float density = context.getResources().getDisplayMetrics().density;
        return 25 * density + 36 * density * (index - 1);
    }

    public OtherOperatorLineDetailEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherOperatorLineDetailEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        greyColor = context.getResources().getColor(R.color.greyish_brown);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        maxExpandingItems = -1;
        paint = new Paint();
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        // Lines are 4dp, thicker than the 3dp used for same-operator rows.
        strokeWidth = 4 * density;
        startX = context.getResources().getDisplayMetrics().density * 25;
        dotRadius = 5 * density;
        markerRadius = 6.5f * density;
        centerY = DimensionUtils.dpToPx(30, context);
    }

    /**
     * The ring radius is 1.8 dot radii on edge rows and 1.3 otherwise; at density 2 that is 18px
     * against 13px.
     */
    private void drawStopCircle(Canvas canvas, boolean isEdge) {
        float x = startX + stepWidth * expansionRate;
        float y = centerY;
        paint.setColor(greyColor);
        float dotRadius = this.dotRadius;
        paint.setStyle(Paint.Style.STROKE);
        dotRadius *= isEdge ? 1.8f : 1.3f;
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(x, y, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(x, y, dotRadius, paint);
    }

    private void drawStopIndicator(Canvas canvas) {
        float y = centerY;
        // The local startX shadows the field and adds the same offset as endX, so the pill reduces
        // to one grey-outlined white disc of markerRadius at the column.
        float endX = startX + stepWidth * expansionRate;
        float startX = this.startX + stepWidth * expansionRate;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(startX, y, markerRadius, paint);
        canvas.drawRect(startX, y - markerRadius, endX, y + markerRadius, paint);
        canvas.drawCircle(endX, y, markerRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(greyColor);
        paint.setStrokeWidth(density);
        canvas.drawArc(new RectF(startX - markerRadius, y - markerRadius, startX + markerRadius, y + markerRadius), 90, 180, false, paint);
        canvas.drawArc(new RectF(endX - markerRadius, y - markerRadius, endX + markerRadius, y + markerRadius), -90, 180, false, paint);
        canvas.drawLine(startX, y - markerRadius, endX, y - markerRadius, paint);
        canvas.drawLine(startX, y + markerRadius, endX, y + markerRadius, paint);
    }

    private void drawDestinationIcon(Canvas canvas) {
        float y = centerY;
        float x = startX + stepWidth * expansionRate;
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ico_destination, null);
        if (drawable != null) {
            // The bounds centre the drawable on the column using its minimum size, widened by 5px
            // on every side.
            drawable.setBounds((int) x - drawable.getMinimumWidth() / 2 - 5, (int) y - drawable.getMinimumHeight() / 2 - 5, (int) x + drawable.getMinimumWidth() / 2 + 5, (int) y + drawable.getMinimumHeight() / 2 + 5);
            drawable.draw(canvas);
        }
    }

    /**
     * Draws the lower half of the column, from centerY to the bottom edge.
     */
    private void drawPreviousLine(Canvas canvas) {
        float y = centerY;
        float x = startX + stepWidth * expansionRate;
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(greyColor);
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x, getHeight());
        canvas.drawPath(path, paint);
    }

    /**
     * Draws the upper half of the column, from the top edge to centerY.
     */
    private void drawNextLine(Canvas canvas) {
        float x = startX + stepWidth * expansionRate;
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(greyColor);
        Path path = new Path();
        path.moveTo(x, 0);
        path.lineTo(x, centerY);
        canvas.drawPath(path, paint);
    }

    private void setMaxExpandingItems(int maxExpandingItems) {
        // An unchanged count keeps the arrays; a new count reallocates all of them, resetting
        // their contents to 0 or false.
        if (this.maxExpandingItems == maxExpandingItems) {
            return;
        }
        this.maxExpandingItems = maxExpandingItems;
        stepWidth = calculateStopX(getContext(), maxExpandingItems);
        stops = new int[maxExpandingItems];
        previousStops = new boolean[maxExpandingItems];
        nextStops = new boolean[maxExpandingItems];
        currentStops = new boolean[maxExpandingItems];
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Moves children right by the same offset as the column, so they keep their place beside
        // it at every expansion rate.
        canvas.translate(stepWidth * expansionRate, 0);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // First rows leave out the upper line and last rows the lower line, so the route starts or
        // ends at the marker.
        if (!firstItem) {
            drawNextLine(canvas);
        }
        if (!lastItem) {
            drawPreviousLine(canvas);
        }
        // Drawn after the lines so the white disc covers the point where they meet, and before the
        // ring or icon, which sit on top.
        drawStopIndicator(canvas);
        if (!lastItem) {
            // firstItem is passed as the edge flag, so only the first row gets the larger ring;
            // the last row shows the destination icon instead.
            drawStopCircle(canvas, firstItem);
        } else {
            drawDestinationIcon(canvas);
        }
        super.onDraw(canvas);
    }

    public void setData(LineDetailEntryData data) {
        setMaxExpandingItems(data.getMaxExpandingItems());
        setExpansionRate(data.getExpansionRate());
        // Checked after setMaxExpandingItems so the length is compared against the new count; the
        // other arrays must not be longer than it, or arraycopy throws.
        Assertions.check(data.getStops().length == maxExpandingItems);
        System.arraycopy(data.getStops(), 0, stops, 0, data.getStops().length);
        System.arraycopy(data.getPreviousStops(), 0, previousStops, 0, data.getPreviousStops().length);
        System.arraycopy(data.getNextStops(), 0, nextStops, 0, data.getNextStops().length);
        System.arraycopy(data.getCurrentStops(), 0, currentStops, 0, data.getCurrentStops().length);
        firstItem = data.isFirstItem();
        lastItem = data.isLastItem();
        invalidate();
    }

    public void setExpansionRate(float expansionRate) {
        this.expansionRate = expansionRate;
        invalidate();
    }
}
