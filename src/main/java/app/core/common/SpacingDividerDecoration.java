/*
 * Draws a drawable as a divider for each attached RecyclerView child, spanning the parent's inner
 * width and the drawable's intrinsic height. The orientation argument picks a placement mode
 * rather than a layout direction. skipLast drops the divider of the last attached child.
 */
package app.core.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDividerDecoration extends RecyclerView.ItemDecoration {
	public final Drawable divider;
	public final int orientation;
	public final boolean skipLast;

	public SpacingDividerDecoration(Context context, int resId, int orientation) {
		this(context, resId, orientation, false);
	}

	public SpacingDividerDecoration(Context context, int resId, int orientation, boolean skipLast) {
		this.skipLast = skipLast;
		this.divider = context.getDrawable(resId);
		this.orientation = orientation;
	}

	@Override
	public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int top, bottom;
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int target;
		if (skipLast) {
			// With 5 attached children this draws for indices 0 to 3. The last attached view is
			// not necessarily the adapter's last item.
			target = parent.getChildCount() - 1;
		} else {
			target = parent.getChildCount();
		}

		if (target > 0) {
			for (int i = 0; i < target; i++) {
				View child = parent.getChildAt(i);

				// mode 2 draws no divider above the first item
				if (this.orientation == 2) {
					RecyclerView.ViewHolder vh = parent.getChildViewHolder(child);
					int index = vh != null ? vh.getAdapterPosition() : -1;
					// A child whose holder has no adapter position gets -1 and is still drawn.
					if (index == 0) continue;
				}

				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

				// modes 0 and 2 draw above the child, the others below it
				if (this.orientation == 0 || this.orientation == 2) {
					top = child.getTop() + params.topMargin;
				} else {
					top = child.getBottom() + params.bottomMargin;
				}

				bottom = top + divider.getIntrinsicHeight();
				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		}
	}
}
