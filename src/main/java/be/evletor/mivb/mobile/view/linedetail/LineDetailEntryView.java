/*
 * Draws one row of a line-detail list as vertical route columns. For each of maxExpandingItems
 * stops it paints a coloured or grey line above and below a shared centre height, a white pill
 * joining the occupied columns, and a ring or running-man marker for each coloured column. Column
 * x positions depend on expansionRate, which spreads columns from a 4dp pitch at 0 to a 40dp pitch
 * at 1; dispatchDraw shifts child views right to match. State comes in through setData or
 * setStopState, which need setMaxExpandingItems to have sized the arrays first, and each setter
 * invalidates so onDraw repaints.
 */
package be.evletor.mivb.mobile.view.linedetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.itinerary.Step;
import be.evletor.mivb.mobile.model.line.LineDetailEntryData;
import be.evletor.mivb.mobile.util.Assertions;
import be.evletor.mivb.mobile.util.DimensionUtils;

import java.util.Date;

public class LineDetailEntryView extends RelativeLayout {

    /**
     * Static, so shared by every instance; each constructor overwrites it with 20dp converted to
     * pixels, and the drawing code uses it as the y where markers sit and upper and lower lines
     * meet.
     */
    public static int centerY = 55;

    private final float density;
    private final Paint paint;
    private int maxExpandingItems;
    private float itemWidth;
    private boolean firstItem;
    private boolean lastItem;
    private Step step;
    private int position;
    private final float stepSpacing;
    private final float startOffset;
    private float expansionRate;
    private final float strokeWidth;
    private final float gap;
    private final float dotRadius;
    private final float markerRadius;

    /**
     * Colour for each column; 0 means no stop in that column and suppresses its coloured lines and
     * marker.
     */
    private int[] stops;
    private boolean[] previousStops;
    private boolean[] nextStops;
    private boolean[] currentStops;

    /**
     * Returns 25dp plus 36dp for each index beyond the first; at density 2 with index 4 that is 50
     * + 72*3 = 266px, used as the width taken by fully expanded columns.
     */
    public static float calculateStopX(Context context, int index) {
        final float density = context.getResources().getDisplayMetrics().density;
        return 25 * density + 36 * density * (index - 1);
    }

    // Horizontal position of the stop column at the given index for the given expansion rate.
    public static float computeItemOffset(Context context, float expansionRate, int maxExpandingItems, int index) {
        final float density = context.getResources().getDisplayMetrics().density;
        float itemWidth = calculateStopX(context, maxExpandingItems);
        float stepSpacing = 36 * density;
        float strokeWidth = 3 * density;
        float startX = context.getResources().getDisplayMetrics().density * 25;
        // Uses the same formula as the draw methods: index 0 sits at startX + itemWidth*rate and
        // higher indexes step left. At density 1 with four items, rate 1 and index 1 give 25 - (3
        // + 1 + 36) + 133 = 118; rate 0 gives 25 - 4 = 21.
        return startX - index * (strokeWidth + density + stepSpacing * expansionRate) + itemWidth * expansionRate;
    }

    public LineDetailEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineDetailEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        // -1 makes the first setMaxExpandingItems call allocate the arrays for any count other
        // than -1.
        maxExpandingItems = -1;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        stepSpacing = 36 * density;
        strokeWidth = 3 * density;
        startOffset = context.getResources().getDisplayMetrics().density * 25;
        gap = 1 * density;
        dotRadius = 5 * gap;
        markerRadius = 6.5f * gap;
        position = -1;
        centerY = DimensionUtils.dpToPx(20, context);
        // In the layout editor, fills the row with sample data so the preview draws;
        // setMaxExpandingItems must come first because setStopState copies into the arrays it
        // allocates.
        if (isInEditMode()) {
            setMaxExpandingItems(4);
            setExpansionRate(1f);
            boolean[] previousStops = new boolean[4];
            previousStops[0] = true;
            previousStops[2] = true;
            previousStops[3] = true;
            boolean[] nextStops = new boolean[4];
            nextStops[0] = true;
            nextStops[1] = true;
            Date[] stops = new Date[4];
            stops[0] = new Date(System.currentTimeMillis() + 61000);
            stops[2] = new Date(System.currentTimeMillis());
            setStopState(new int[]{Color.RED, Color.GREEN, Color.BLACK, 0}, previousStops, nextStops, stops, false, false, step, position, true, new boolean[]{true, false, true, true});
        }
    }

    private void setMaxExpandingItems(int maxExpandingItems) {
        // The same count keeps the current arrays and their data; a new count reallocates all
        // four, which resets every entry to 0 or false.
        if (this.maxExpandingItems == maxExpandingItems) {
            return;
        }
        this.maxExpandingItems = maxExpandingItems;
        itemWidth = calculateStopX(getContext(), maxExpandingItems);
        stops = new int[maxExpandingItems];
        previousStops = new boolean[maxExpandingItems];
        nextStops = new boolean[maxExpandingItems];
        currentStops = new boolean[maxExpandingItems];
        invalidate();
    }

    public void setExpansionRate(float expansionRate) {
        this.expansionRate = expansionRate;
        invalidate();
    }

    /**
     * Draws the lower half of a column, from centerY to the bottom edge. Columns other than 0
     * blend from grey 0xFFDAE3E7 at rate 0 to their full colour at rate 1, while column 0 always
     * uses its full colour.
     */
    private void drawPreviousLine(Canvas canvas, int index, int color) {
        float x = startOffset - index * (strokeWidth + gap + stepSpacing * expansionRate) + itemWidth * expansionRate;
        float y = centerY;
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(index != 0 ? ColorUtils.blendARGB(0xFFDAE3E7, color, expansionRate) : color);
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x, getHeight());
        canvas.drawPath(path, paint);
    }

    /**
     * Draws the upper half of a column, from the top edge to centerY, coloured the same way as
     * drawPreviousLine.
     */
    private void drawNextLine(Canvas canvas, int index, int color) {
        float x = startOffset - index * (strokeWidth + gap + stepSpacing * expansionRate) + itemWidth * expansionRate;
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(index != 0 ? ColorUtils.blendARGB(0xFFDAE3E7, color, expansionRate) : color);
        Path path = new Path();
        path.moveTo(x, 0);
        path.lineTo(x, centerY);
        canvas.drawPath(path, paint);
    }

    private void drawRunningMan(Canvas canvas, int index) {
        float x = startOffset - index * (strokeWidth + gap + stepSpacing * expansionRate) + itemWidth * expansionRate;
        float y = centerY;
        // Non-zero columns are skipped when their pitch is at most 1.4 dot radii; at density 1
        // that is 4 + 36*rate <= 7, so below rate 1/12 collapsed columns show no marker, while
        // column 0 always draws.
        if (index != 0 && strokeWidth + gap + stepSpacing * expansionRate <= dotRadius * 1.4f) {
            return;
        }
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_runningman_white);
        paint.setColor(getResources().getColor(R.color.ocean_blue));
        paint.setStyle(Paint.Style.FILL);
        // A filled circle of 3.5 dot radii (17.5dp) sits behind the centred white icon.
        canvas.drawCircle(x, y, dotRadius * 3.5f, paint);
        canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
    }

    private void drawStopMarker(Canvas canvas, int index, int color, boolean isEdge) {
        float x = startOffset - index * (strokeWidth + gap + stepSpacing * expansionRate) + itemWidth * expansionRate;
        float y = centerY;
        if (index != 0 && strokeWidth + gap + stepSpacing * expansionRate <= dotRadius * 1.4f) {
            return;
        }
        // Alpha reaches full opacity by rate 0.5, since it is 255*rate*2 capped at 255; for
        // example, rate 0.25 gives 127.
        paint.setColor(index != 0 ? ColorUtils.setAlphaComponent(ColorUtils.blendARGB(0xFFDAE3E7, color, expansionRate), Math.min(255, (int) (255 * expansionRate * 2))) : color);
        float dotRadius = this.dotRadius;
        paint.setStyle(Paint.Style.STROKE);
        // Edge rows (first or last) get a larger ring: an 8.5dp radius against 7.5dp.
        dotRadius *= isEdge ? 1.7f : 1.5f;
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(x, y, dotRadius, paint);
        // The circle of a current stop is then filled in red over the ring.
        if (currentStops[index]) {
            paint.setColor(Color.rgb(255, 0, 0));
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(x, y, dotRadius, paint);
    }

    /**
     * Draws a grey-outlined white pill at centerY, spanning from the highest occupied column to
     * column 0. Higher indexes lie further left, so for non-negative rates startX is never to the
     * right of endX.
     */
    private void drawCurrentSegment(Canvas canvas) {
        float y = centerY;
        float endX = startOffset + itemWidth * expansionRate;
        int k = findLastExpandedIndex();
        float startX = startOffset - k * (strokeWidth + gap + stepSpacing * expansionRate) + itemWidth * expansionRate;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(startX, y, markerRadius, paint);
        canvas.drawRect(startX, y - markerRadius, endX, y + markerRadius, paint);
        canvas.drawCircle(endX, y, markerRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFDAE3E7);
        paint.setStrokeWidth(density);
        // A left half-arc from 90 to 270 degrees and a right half-arc from -90 to 90 join the two
        // straight edges into a closed outline.
        canvas.drawArc(new RectF(startX - markerRadius, y - markerRadius, startX + markerRadius, y + markerRadius), 90, 180, false, paint);
        canvas.drawArc(new RectF(endX - markerRadius, y - markerRadius, endX + markerRadius, y + markerRadius), -90, 180, false, paint);
        canvas.drawLine(startX, y - markerRadius, endX, y - markerRadius, paint);
        canvas.drawLine(startX, y + markerRadius, endX, y + markerRadius, paint);
    }

    private void drawGrayLineBottom(Canvas canvas, int index) {
        float x = startOffset - index * (strokeWidth + gap + stepSpacing * expansionRate) + itemWidth * expansionRate;
        float y0 = centerY;
        // Stroke width 1 is one pixel, a hairline next to the 3dp coloured lines.
        paint.setStrokeWidth(1);
        paint.setColor(0xFFDAE3E7);
        canvas.drawLine(x, y0, x, getHeight(), paint);
    }

    private void drawGrayLineTop(Canvas canvas, int index) {
        float x = startOffset - index * (strokeWidth + gap + stepSpacing * expansionRate) + itemWidth * expansionRate;
        paint.setStrokeWidth(1);
        paint.setColor(0xFFDAE3E7);
        canvas.drawLine(x, 0, x, centerY, paint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Shifts child views right by the width the expanded columns take, so at rate 1 children
        // start past them and at rate 0 they stay where they were laid out.
        canvas.translate(itemWidth * expansionRate, 0);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    public void setStopState(int[] stops, boolean[] previousStops, boolean[] nextStops, Date[] arrivalTimes,
                             boolean isFirstItem, boolean isLastItem, Step step, int position, boolean isSameOperator, boolean[] currentStops) {
        // Only stops is length-checked; the other arrays are copied with their own lengths and
        // must not be longer than maxExpandingItems, or arraycopy throws.
        Assertions.check(stops.length == maxExpandingItems);
        System.arraycopy(stops, 0, this.stops, 0, stops.length);
        System.arraycopy(previousStops, 0, this.previousStops, 0, previousStops.length);
        System.arraycopy(nextStops, 0, this.nextStops, 0, nextStops.length);
        System.arraycopy(arrivalTimes, 0, arrivalTimes, 0, arrivalTimes.length);
        System.arraycopy(currentStops, 0, this.currentStops, 0, currentStops.length);
        this.firstItem = isFirstItem;
        this.lastItem = isLastItem;
        this.step = step;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paints the whole row white before anything else, so all later drawing sits on an opaque
        // background.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        int length = maxExpandingItems;
        for (int i = 0; i < length; i++) {
            int color = stops[i];
            // The first row gets no segment above the centre and the last row none below;
            // otherwise each column gets a coloured half where its flag and colour are set, and a
            // grey hairline elsewhere.
            if (!firstItem) {
                if (previousStops[i] && color != 0) {
                    drawNextLine(canvas, i, color);
                } else {
                    drawGrayLineTop(canvas, i);
                }
            }
            if (!lastItem) {
                if (nextStops[i] && color != 0) {
                    drawPreviousLine(canvas, i, color);
                } else {
                    drawGrayLineBottom(canvas, i);
                }
            }
        }
        // Drawn after the lines so the pill covers them at centerY, and before the markers so the
        // markers sit on top.
        drawCurrentSegment(canvas);
        // Runs from the last column down, so the marker of column 0 is drawn last and overlaps its
        // neighbours when columns are collapsed.
        for (int i = length - 1; i >= 0; i--) {
            int color = stops[i];
            if (color != 0) {
                // This test covers the whole row: when it holds, every coloured column gets a
                // running man instead of a ring.
                if (shouldShowRunningMan()) {
                    drawRunningMan(canvas, i);
                } else {
                    drawStopMarker(canvas, i, color, firstItem || lastItem);
                }
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Returns the highest index with a non-zero colour, or maxExpandingItems - 1 when none has
     * one; for example, colours {red, green, 0, 0} give 1.
     */
    private int findLastExpandedIndex() {
        int k = maxExpandingItems - 1;
        for (int i = k; i >= 0; i--) {
            if (stops[i] != 0) {
                k = i;
                break;
            }
        }
        return k;
    }

    private boolean shouldShowRunningMan() {
        // True only for position 1 when column 0 has no next-stop flag.
        return nextStops != null && nextStops.length > 0 && !nextStops[0] && position == 1;
    }

    /**
     * Sizes the arrays before copying, so a row rebound with a different count is reallocated
     * first; the incoming arrays follow the same length rule as in setStopState.
     */
    public void setData(LineDetailEntryData data) {
        setMaxExpandingItems(data.getMaxExpandingItems());
        setExpansionRate(data.getExpansionRate());
        Assertions.check(data.getStops().length == maxExpandingItems);
        System.arraycopy(data.getStops(), 0, stops, 0, data.getStops().length);
        System.arraycopy(data.getPreviousStops(), 0, previousStops, 0, data.getPreviousStops().length);
        System.arraycopy(data.getNextStops(), 0, nextStops, 0, data.getNextStops().length);
        System.arraycopy(data.getCurrentStops(), 0, currentStops, 0, data.getCurrentStops().length);
        firstItem = data.isFirstItem();
        lastItem = data.isLastItem();
        step = data.getStep();
        position = data.getPosition();
        data.isOtherOperator();
        invalidate();
    }
}
