/*
 * Draws one row of a line-detail diagram directly on the Canvas. Each entry has a vertical track,
 * coloured by its entry colour and split at rowCenterY into top and bottom segments; a white
 * capsule spans the row, and each coloured entry gets a ring or a filled dot. setData copies a
 * LineSegment into per-entry arrays sized by setEntryCount. expansionRate animates the spacing: at
 * 0 the tracks sit 4dp apart near StartOffset, while at 1 they are StepSize further apart and
 * everything, children included, shifts right by totalWidth. When highlightedIndex equals the
 * step's stop count, a run icon in a filled circle replaces the rings.
 */
package be.evletor.mivb.mobile.line;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Step;
import be.evletor.mivb.mobile.itinerary.StepUtils;

import com.google.common.base.Preconditions;

import app.core.common.DimensionUtils;

import java.util.Date;

/**
 * View meant to draw a single line detail row.
 */
public class LineDetailEntryView extends RelativeLayout {

    // vertical position of the stop markers in a LineDetailEntryView
    public static int rowCenterY = 55;

    /**
     * White fills the background and the capsule. Grey is the colour of absent segments and the
     * colour that active entries blend from while expanding.
     */
    private static final int COLOR_WHITE = 0xFFFFFFFF;
    private static final int COLOR_GREY = 0xFFDAE3E7;

    /**
     * One Paint is reused for every shape in onDraw, so each step sets the style, colour and width
     * it needs; any state it does not set carries over from the previous shape.
     */
    public final Paint paint;

    /**
     * Pixel sizes fixed in the constructor from the display density: StrokeSize is the 3dp track
     * width, StartOffset is the 25dp x of entry 0 at rate 0, StepSize is the 36dp added to each
     * gap at full expansion, and unit is 1dp.
     */
    public final float StrokeSize;
    public final float StartOffset;
    public final float StepSize;
    public final float DotRadius;
    public final float unit;

    /**
     * Radius of the capsule's rounded ends, 6.5dp.
     */
    public final float FinalEndCapRadius;

    public final float density;
    /**
     * -1 means no arrays are allocated yet. setEntryCount reallocates only when the count changes,
     * so a setData call with the same count reuses and overwrites the existing arrays.
     */
    public int entryCount = -1;

    public int[] colors;
    /**
     * Fraction of StepSize added to each gap between entries, and fraction of totalWidth added to
     * every x and to the children's translation.
     */
    public float expansionRate;
    public float totalWidth;

    /**
     * Per-entry flags; a false value is drawn as a 1px grey line instead of a coloured stroke.
     */
    public boolean[] topSegments;
    public boolean[] bottomSegments;

    /**
     * Entries whose dot is filled with RedLava.
     */
    public boolean[] highlighted;

    /**
     * Each flag hides every top (or bottom) segment; either one also enlarges the rings from 1.5
     * to 1.7 times DotRadius.
     */
    public boolean topHidden;
    public boolean bottomHidden;

    /**
     * Compared with StepUtils.getStopsBetween(step); on a match, coloured entries draw the run
     * icon instead of rings.
     */
    public int highlightedIndex = -1;

    public Step step;


    /**
     * Each gap adds 36dp and the start adds 25dp. For example, 4 entries at density 2 give 2*36*3
     * + 2*25 = 266px.
     */
    public static float computeWidth(int entryCount, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return density * 36 * (entryCount - 1) + density * 25;
    }

    /**
     * Reallocates colors, the segment flags and highlighted, discarding their contents, which is
     * why setData copies its data only after this call.
     */
    public final void setEntryCount(int entryCount) {
        if (this.entryCount == entryCount) {
            return;
        }

        this.entryCount = entryCount;
        totalWidth = computeWidth(entryCount, getContext());

        colors = new int[entryCount];
        topSegments = new boolean[entryCount];
        bottomSegments = new boolean[entryCount];
        highlighted = new boolean[entryCount];

        invalidate();
    }

    public LineDetailEntryView(Context context) {
        this(context, null);
    }

    public LineDetailEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineDetailEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; this enables it so the diagram is painted.
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;

        this.entryCount = -1;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);

        StepSize = 36 * density;
        StrokeSize = 3 * density;
        StartOffset = 25 * density;

        unit = density;
        DotRadius = 5 * unit;
        FinalEndCapRadius = 6.5f * unit;

        highlightedIndex = -1;

        // Overwrites the static field, so all instances share the value set by the most recently
        // constructed one; the 55 initialiser applies only before the first construction.
        rowCenterY = DimensionUtils.dpToPx(20, context);

        // Layout-editor preview with four sample entries; the last one is transparent, so only
        // three get dots.
        if (isInEditMode()) {
            setEntryCount(4);
            setExpansionRate(1.0f);

            int colors[] = {Color.RED, Color.GREEN, Color.BLACK, Color.TRANSPARENT};
            boolean[] topSegments = {true, false, true, true};
            boolean[] bottomSegments = {true, true, false, false};
            Date[] dates = {new Date(System.currentTimeMillis() + 61 * 1000), null, new Date(System.currentTimeMillis
                    ()), null};
            Step step = this.step;
            int highlightedIndex = this.highlightedIndex;
            boolean[] highlighted = {true, false, true, true};
            Preconditions.checkState(4 == this.entryCount);
            System.arraycopy(colors, 0, this.colors, 0, 4);
            System.arraycopy(topSegments, 0, this.topSegments, 0, 4);
            System.arraycopy(bottomSegments, 0, this.bottomSegments, 0, 4);
            System.arraycopy(dates, 0, dates, 0, 4);
            System.arraycopy(highlighted, 0, this.highlighted, 0, 4);
            topHidden = false;
            bottomHidden = false;
            this.step = step;
            this.highlightedIndex = highlightedIndex;
            invalidate();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Children are shifted right by the same expansionRate * totalWidth that onDraw adds to
        // every x, which keeps them aligned with the tracks.
        canvas.translate(expansionRate * totalWidth, 0);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        paint.setColor(COLOR_WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Paints the whole view white first, so nothing else shows behind the tracks.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        // draw vertical lines for each element and color them taking in account of animation
        for (int i = 0; i < entryCount; i++) {
            // A transparent colour marks an entry without a line; its tracks are drawn grey and it
            // gets no dot.
            int color = colors[i];

            if (!topHidden) {
                if (!topSegments[i] || color == Color.TRANSPARENT) {
                    // The x of entry i is StartOffset minus i gaps of (StrokeSize + unit +
                    // expansionRate * StepSize), shifted by expansionRate * totalWidth. At density
                    // 1 with 3 entries: at rate 1, totalWidth is 97 and x is 122, 82 and 42; at
                    // rate 0, x is 25, 21 and 17.
                    float lineX = StartOffset - i * (StrokeSize + unit + expansionRate * StepSize) +
                            expansionRate * totalWidth;
                    // A width of 1 is one pixel, not density-scaled.
                    paint.setStrokeWidth(1);
                    paint.setColor(COLOR_GREY);
                    canvas.drawLine(lineX, 0, lineX, rowCenterY, paint);
                } else {
                    float lineX = StartOffset - i * (StrokeSize + unit + expansionRate * StepSize) +
                            expansionRate * totalWidth;
                    paint.setStrokeWidth(StrokeSize);
                    paint.setDither(true);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setPathEffect(null);

                    // Entry 0 keeps its full colour, while the others fade in from grey as
                    // expansionRate goes from 0 to 1; at 0.5 they sit halfway between grey and
                    // their colour.
                    paint.setColor(i == 0 ? color : ColorUtils.blendARGB(COLOR_GREY, color, this.expansionRate));
                    Path baselinePath = new Path();
                    baselinePath.moveTo(lineX, 0);
                    baselinePath.lineTo(lineX, rowCenterY);
                    canvas.drawPath(baselinePath, paint);
                }
            }

            if (!bottomHidden) {
                if (!bottomSegments[i] || color == Color.TRANSPARENT) {
                    float lineX = StartOffset - i * (StrokeSize + unit + expansionRate * StepSize) +
                            expansionRate * totalWidth;
                    paint.setStrokeWidth(1);
                    paint.setColor(COLOR_GREY);
                    canvas.drawLine(lineX, rowCenterY, lineX, getHeight(), paint);
                } else {
                    float lineX = StartOffset - i * (StrokeSize + unit + expansionRate * StepSize) +
                            expansionRate * totalWidth;
                    paint.setStrokeWidth(StrokeSize);
                    paint.setDither(true);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setPathEffect(null);

                    paint.setColor(i == 0 ? color : ColorUtils.blendARGB(COLOR_GREY, color, this.expansionRate));
                    Path baselinePath = new Path();
                    baselinePath.moveTo(lineX, rowCenterY);
                    baselinePath.lineTo(lineX, getHeight());
                    canvas.drawPath(baselinePath, paint);
                }
            }
        }

        // The capsule's right end sits on entry 0's x, and its left end sits on the highest-index
        // coloured entry.
        float endCap = StartOffset + expansionRate * totalWidth;

        // get start index
        int startIndex = entryCount - 1;
        // Scans down from the last entry for the highest index with a colour; if every entry is
        // transparent, startIndex stays at entryCount - 1.
        for (int i = entryCount - 1; i >= 0; i--) {
            // the last entry that has a color
            if (colors[i] != Color.TRANSPARENT) {
                startIndex = i;
                break;
            }
        }

        float startCap = StartOffset - startIndex * (StrokeSize + unit + expansionRate * StepSize) + expansionRate *
                totalWidth;
        // Draws a white capsule (two circles joined by a rectangle) behind the dots, masking the
        // tracks across the row centre.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_WHITE);

        float endCapRadius = FinalEndCapRadius;

        canvas.drawCircle(startCap, rowCenterY, endCapRadius, paint);
        canvas.drawRect(startCap, rowCenterY - endCapRadius, endCap, rowCenterY + endCapRadius, paint);
        canvas.drawCircle(endCap, rowCenterY, endCapRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFDAE3E7);
        // The outline is 1dp wide, unlike the 1px grey track lines.
        paint.setStrokeWidth(1 * density);

        // outline arc or circle
        RectF rectF1 = new RectF(startCap - endCapRadius, rowCenterY - endCapRadius, startCap + endCapRadius,
                rowCenterY + endCapRadius);
        RectF rectF2 = new RectF(endCap - endCapRadius, rowCenterY - endCapRadius, endCap + endCapRadius, rowCenterY + endCapRadius);
        // The left half-arc sweeps 180 degrees from 90 and the right one sweeps 180 degrees from
        // -90; the two lines below close the outline at top and bottom.
        canvas.drawArc(rectF1, 90, 180, false, paint);
        canvas.drawArc(rectF2, -90, 180, false, paint);
        canvas.drawLine(startCap, rowCenterY - endCapRadius, endCap, rowCenterY - endCapRadius, paint);
        canvas.drawLine(startCap, rowCenterY + endCapRadius, endCap, rowCenterY + endCapRadius, paint);

        // Dots are drawn from the last entry down to the first, so entry 0 is painted on top.
        for (int i = entryCount - 1; i >= 0; i--) {
            int color = colors[i];
            if (color == Color.TRANSPARENT) {
                continue;
            }

            float innerRadius = DotRadius;

            // The condition does not depend on i, so on a match every coloured entry that passes
            // the spacing check gets the run icon at its own x.
            if (bottomSegments != null && bottomSegments.length > 0 && highlightedIndex == StepUtils.getStopsBetween
                    (step)) {
                float x = StartOffset - i * (StrokeSize + unit + expansionRate * StepSize) + expansionRate *
                        totalWidth;
                float y = rowCenterY;

                float distance = StrokeSize + unit + expansionRate * StepSize;
                // Entries other than 0 are skipped while their gap is at most 1.4 * DotRadius. At
                // density 1 and rate 0 the gap is 4 <= 7, so only entry 0 is drawn until the rate
                // passes about 0.083.
                if (!(i != 0 && distance <= innerRadius * 1.4f)) {
                    Drawable drawable = getContext().getDrawable(R.drawable.ico_run);
                    if (drawable != null) {
                        drawable.setTint(getContext().getColor(android.R.color.white));
                    }
                    paint.setColor(getContext().getColor(R.color.Primary500));
                    paint.setStyle(Paint.Style.FILL);
                    // A filled Primary500 circle of 3.5 * DotRadius (17.5dp) with the white icon
                    // centred on it.
                    canvas.drawCircle(x, y, innerRadius * 3.5f, paint);

                    if (drawable != null) {
                        Bitmap bitmap = getBitmap(drawable);

                        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, null);
                    }
                }
            } else {
                // Hidden top or bottom segments enlarge both circles below from 1.5 to 1.7 times
                // DotRadius (7.5dp to 8.5dp).
                boolean hasDepartedLastStop = topHidden || bottomHidden;
                float x = StartOffset - i * (StrokeSize + unit + expansionRate * StepSize) + expansionRate *
                        totalWidth;
                float y = rowCenterY;

                float distance = StrokeSize + unit + expansionRate * StepSize;
                if (i != 0 && distance <= innerRadius * 1.4f) {
                    continue;
                }

                if (i != 0) {
                    color = ColorUtils.blendARGB(COLOR_GREY, color, this.expansionRate);
                    // Alpha reaches 255 at half expansion: a rate of 0.25 gives 127, and 0.5 or
                    // more gives 255.
                    int alpha = Math.min(255, (int) (this.expansionRate * 255 * 2.0f));
                    color = ColorUtils.setAlphaComponent(color, alpha);
                }

                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(StrokeSize);

                // This stroke is the coloured ring. The second drawCircle below uses the same
                // geometry, either filling it with RedLava for highlighted entries or repeating
                // the stroke in the same colour.
                canvas.drawCircle(x, y, innerRadius * (hasDepartedLastStop ? 1.7f : 1.5f), paint);

                if (highlighted[i]) {
                    paint.setColor(getContext().getColor(R.color.RedLava));
                    paint.setStyle(Paint.Style.FILL);
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                }

                float pointX = StartOffset - i * (StrokeSize + unit + expansionRate * StepSize) + expansionRate *
                        totalWidth;
                float pointY = rowCenterY;

                canvas.drawCircle(pointX, pointY, innerRadius * (hasDepartedLastStop ? 1.7f : 1.5f), paint);
            }
        }

        super.onDraw(canvas);
    }


    /**
     * setEntryCount first sizes the arrays to data.count. The check then throws
     * IllegalStateException unless stopIndexes, which supplies the per-entry colours, has exactly
     * that length. The flag arrays are copied using their own lengths: a longer one makes
     * arraycopy throw, and a shorter one leaves the remaining entries with their earlier values.
     */
    public void setData(LineSegment data) {
        setEntryCount(data.count);
        // data.length becomes the expansion rate.
        setExpansionRate(data.length);
        Preconditions.checkState(data.stopIndexes.length == entryCount);
        System.arraycopy(data.stopIndexes, 0, colors, 0, data.stopIndexes.length);
        System.arraycopy(data.flagsA, 0, topSegments, 0, data.flagsA.length);
        System.arraycopy(data.flagsB, 0, bottomSegments, 0, data.flagsB.length);
        System.arraycopy(data.flagsE, 0, highlighted, 0, data.flagsE.length);
        topHidden = data.flagC;
        bottomHidden = data.flagD;
        step = data.step;
        highlightedIndex = data.index;
        invalidate();
    }

    public void setExpansionRate(float expansionRate) {
        this.expansionRate = expansionRate;
        invalidate();
    }

    /**
     * Returns a bitmap at the drawable's intrinsic size. For a BitmapDrawable this is its own
     * bitmap, scaled when the pixel size differs. Any other drawable is rendered into a new
     * ARGB_8888 bitmap, and its bounds are restored afterwards so that its later use is
     * unaffected.
     */
    private Bitmap getBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                throw new IllegalArgumentException("bitmap is null");
            }

            if (intrinsicWidth != bitmapDrawable.getBitmap().getWidth() ||
                    intrinsicHeight != bitmapDrawable.getBitmap().getHeight()) {
                return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
            } else {
                return bitmapDrawable.getBitmap();
            }
        } else {
            Rect originalBounds = drawable.getBounds();
            int originalBoundsLeft = originalBounds.left;
            int originalBoundsTop = originalBounds.top;
            int originalBoundsRight = originalBounds.right;
            int originalBoundsBottom = originalBounds.bottom;

            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
            drawable.setBounds(originalBoundsLeft, originalBoundsTop, originalBoundsRight, originalBoundsBottom);

            return bitmap;
        }
    }
}
