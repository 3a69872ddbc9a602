/*
 * Draws one stop of a vertical line diagram behind its child views. The diagram is a white
 * background, a line above the stop unless noTopLine, a line below unless isLast, a white ring at
 * centerY, then a thick ring marker or, for the last stop, a destination icon. Every piece sits at
 * x = leftMargin + stepWidth * expansionRate, and dispatchDraw shifts the children by the same
 * offset, so diagram and children slide together. setData copies a LineSegment's arrays and flags
 * and sets the rate; setExpansionRate on its own moves the drawing, and each change invalidates to
 * repaint.
 */
package be.evletor.mivb.mobile.multimodal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.core.common.DimensionUtils;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.LineSegment;

import com.google.common.base.Preconditions;

public class OtherOperatorLineDetailEntryView extends RelativeLayout {
    public final Paint paint;
    public final float density;
    public final float lineWidth;
    public final float leftMargin;
    public final float markerRadius;
    public final float circleRadius;
    public final int lineColor;
    /**
     * Static, so every instance shares it; each constructor overwrites it with 30 dp converted
     * through its own context.
     */
    public static int centerY;


    /**
     * Horizontal distance the stop moves at an expansion rate of 1; set in setData.
     */
    public float stepWidth;
    public int stopCount;

    public int[] positions;
    public boolean[] firstFlags;
    public boolean noTopLine;
    public boolean[] lastFlags;
    public boolean isLast;
    public boolean[] expandedFlags;
    public float expansionRate;


    public OtherOperatorLineDetailEntryView(Context context) {
        this(context, null, 0);
    }

    public OtherOperatorLineDetailEntryView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OtherOperatorLineDetailEntryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        lineColor = context.getColor(R.color.Grey800);

        // ViewGroups skip onDraw by default; without this the diagram would never be painted.
        setWillNotDraw(false);

        this.density = this.getResources().getDisplayMetrics().density;
        // -1 matches no stop count, so the first setData always allocates the arrays.
        this.stopCount = -1;

        paint = new Paint();
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);

        // Sizes are dp scaled to pixels: at density 2 the line is 8 px, the margin 50 px, the
        // marker radius 10 px and the ring radius 13 px.
        lineWidth = 4.0f * density;
        leftMargin = 25.0f * density;
        markerRadius = 5.0f * density;
        circleRadius = 6.5f * density;

        centerY = DimensionUtils.dpToPx(30, context);
    }


    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Shifts only the children; onDraw runs before this and has already painted the diagram
        // with the same offset added to its x.
        canvas.translate(stepWidth * expansionRate, 0.0f);
        super.dispatchDraw(canvas);
        // Restoring keeps the translation from leaking into anything drawn after the children.
        canvas.restore();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), paint);

        if (!this.noTopLine) {
            float x = this.leftMargin + (this.stepWidth * this.expansionRate);
            this.paint.setStrokeWidth(this.lineWidth);
            this.paint.setDither(true);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setPathEffect(null);
            this.paint.setColor(this.lineColor);
            Path path = new Path();
            path.moveTo(x, 0.0f);
            path.lineTo(x, (float) centerY);
            canvas.drawPath(path, this.paint);
        }

        // Lower half, from the stop centre to the bottom edge; the last stop has none.
        if (!this.isLast) {
            float x = leftMargin + (this.stepWidth * this.expansionRate);

            paint.setStrokeWidth(lineWidth);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(lineColor);
            Path path = new Path();
            path.moveTo(x, (float) centerY);
            path.lineTo(x, (float) getHeight());

            canvas.drawPath(path, paint);
        }

        float x = leftMargin + (this.stepWidth * this.expansionRate);

        // A white disc covers the line ends, then a 1 dp outline (strokeWidth = density) is drawn
        // as two half arcs.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        float radius = this.circleRadius;
        canvas.drawCircle(x, (float) centerY, radius, this.paint);
        float ringTop = centerY - radius;
        float ringBottom = centerY + radius;
        canvas.drawRect(x, ringTop, x, ringBottom, this.paint);
        canvas.drawCircle(x, (float) centerY, radius, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(this.lineColor);
        this.paint.setStrokeWidth(this.density);
        canvas.drawArc(new RectF(x - radius, ringTop, x + radius, ringBottom), 90.0f, 180.0f, false, this.paint);
        canvas.drawArc(new RectF(x - radius, ringTop, x + radius, ringBottom), -90.0f, 180.0f, false, this.paint);
        canvas.drawLine(x, ringTop, x, ringTop, this.paint);
        canvas.drawLine(x, ringBottom, x, ringBottom, this.paint);

        if (!this.isLast) {
            float markerX = leftMargin + (this.stepWidth * this.expansionRate);
            float markerY = (float) centerY;

            this.paint.setColor(this.lineColor);
            this.paint.setStyle(Paint.Style.STROKE);
            // At density 2 the marker radius is 10 px, so the ring is 18 px with noTopLine and 13
            // px otherwise.
            float scale = this.noTopLine ? 1.8f : 1.3f;
            this.paint.setStrokeWidth(this.lineWidth);
            canvas.drawCircle(markerX, markerY, this.markerRadius * scale, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(markerX, markerY, this.markerRadius * scale, this.paint);
        } else {
            // Last stop: the destination icon takes the place of the ring marker.
            Resources resources = this.getResources();
            float xpos = this.leftMargin + (this.stepWidth * this.expansionRate);
            Drawable destinationDrawable = resources.getDrawable(R.drawable.ico_destination, null);
            float ypos = centerY;
            if (destinationDrawable != null) {
                // The bounds centre the icon on (x, centerY) at its minimum size, then add 5 px on
                // each side, so a 24 px icon gets 34 px bounds. Integer halving trims an odd size,
                // so a 25 px icon also gets 34 px.
                int left = (int) xpos - (destinationDrawable.getMinimumWidth() / 2);
                int top = (int) ypos - (destinationDrawable.getMinimumHeight() / 2);
                int right = (int) xpos + (destinationDrawable.getMinimumWidth() / 2);
                int bottom = (int) ypos + (destinationDrawable.getMinimumHeight() / 2);
                int padding = 5;
                destinationDrawable.setBounds(left - padding, top - padding, right + padding, bottom + padding);
                destinationDrawable.draw(canvas);
            }
        }

        super.onDraw(canvas);
    }

    public void setData(LineSegment lineSegment) {
        int n = lineSegment.count;
        int[] positions = lineSegment.stopIndexes;
        // Arrays and stepWidth are rebuilt only when the stop count changes; the same count reuses
        // the existing arrays.
        if (this.stopCount != n) {
            this.stopCount = n;
            float density = getContext().getResources().getDisplayMetrics().density;
            // stepWidth = density * (36 * (n - 1) + 25); three stops at density 2 give 2 * 36 * 2
            // + 50 = 194 px.
            this.stepWidth = density * 36.0f * (this.stopCount - 1) + 25.0f * density;
            this.positions = new int[this.stopCount];
            this.firstFlags = new boolean[this.stopCount];
            this.lastFlags = new boolean[this.stopCount];
            this.expandedFlags = new boolean[this.stopCount];
            invalidate();
        }
        setExpansionRate(lineSegment.length);
        // Throws IllegalStateException when the stop index array does not match count.
        Preconditions.checkState(positions.length == this.stopCount);
        System.arraycopy(positions, 0, this.positions, 0, positions.length);
        boolean[] flags = lineSegment.flagsA;
        // arraycopy throws if a flag array is longer than the stop count.
        System.arraycopy(flags, 0, this.firstFlags, 0, flags.length);
        boolean[] flags2 = lineSegment.flagsB;
        System.arraycopy(flags2, 0, this.lastFlags, 0, flags2.length);
        boolean[] flags3 = lineSegment.flagsE;
        System.arraycopy(flags3, 0, this.expandedFlags, 0, flags3.length);
        this.noTopLine = lineSegment.flagC;
        this.isLast = lineSegment.flagD;
        invalidate();
    }

    public void setExpansionRate(float expansionRate) {
        this.expansionRate = expansionRate;
        invalidate();
    }


}
