/*
 * Builds a detached deep copy of a view tree by recreating each supported view type and copying
 * common attributes. copyView picks the widget by exact class for leaf views and by instanceof for
 * containers, and it recurses into children. It then copies visibility, id, tag, padding, a fresh
 * background drawable and layout params matched by type. Any unsupported view, container or layout
 * params class makes the whole copy throw UnsupportedOperationException. The copies are new views
 * in the same Context, but they keep the originals' ids.
 */
package app.core.common;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ViewCopier {

    public static View copyView(View view) {
        final View copy;
        // These are exact class checks, so a subclass of TextView or ImageView that is not listed
        // matches none of them; since it is neither a ViewGroup nor a Space, it throws below.
        // MaterialTextView extends AppCompatTextView, and exact matching keeps it from being
        // copied as the plainer type.
        if(view.getClass().equals(MaterialTextView.class)) {
            copy = new MaterialTextView(view.getContext());
            //Text & textColor
            copyTextAttributes((TextView)copy, (MaterialTextView)view);
        }
        else if(view.getClass().equals(TextView.class)) {
            copy = new TextView(view.getContext());
            //Text & textColor
            copyTextAttributes((TextView)copy, (TextView)view);
        }
        else if(view.getClass().equals(ImageView.class)) {
            copy = new ImageView(view.getContext());
            ((ImageView)copy).setImageDrawable(((ImageView)view).getDrawable());
        }
        else if(view.getClass().equals(AppCompatImageView.class)) {
            copy = new AppCompatImageView(view.getContext());
            ((AppCompatImageView)copy).setImageDrawable(((AppCompatImageView)view).getDrawable());
        }
        else if(view.getClass().equals(AppCompatTextView.class)) {
            copy = new AppCompatTextView(view.getContext());
            //Text & textColor
            copyTextAttributes((TextView)copy, (TextView)view);
        }
        else if(view.getClass().equals(View.class)) {
            copy = new View(view.getContext());
        }
        else if(view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)view;
            final ViewGroup copyViewGroup;
            if(viewGroup instanceof RelativeLayout) {
                final RelativeLayout relativeLayout = (RelativeLayout)viewGroup;
                copyViewGroup = new RelativeLayout(relativeLayout.getContext());
                ((RelativeLayout)copyViewGroup).setGravity(relativeLayout.getGravity());
            }
            else if(viewGroup instanceof LinearLayout) {
                final LinearLayout linearLayout = (LinearLayout) viewGroup;
                copyViewGroup = new LinearLayout(linearLayout.getContext());
                ((LinearLayout)copyViewGroup).setOrientation(linearLayout.getOrientation());
                ((LinearLayout)copyViewGroup).setGravity(linearLayout.getGravity());
            }
            else if(viewGroup instanceof FrameLayout) {
                final FrameLayout frameLayout = (FrameLayout) viewGroup;
                copyViewGroup = new FrameLayout(frameLayout.getContext());
            }
            else {
                throw new UnsupportedOperationException("Can not copy view group: " + viewGroup.getClass().getSimpleName());
            }
            for(int i = 0, childCount = viewGroup.getChildCount(); i < childCount; i++) {
                // Each child copy already carries its copied layout params, which addView(child,
                // index) keeps. A child that cannot be copied aborts the whole copy.
                copyViewGroup.addView(copyView(viewGroup.getChildAt(i)), i);
            }
            copy = copyViewGroup;
        }
        else if(view instanceof Space) {
            copy = new Space(view.getContext());
        }
        else {
            throw new UnsupportedOperationException("Can not copy view: " +  view.getClass().getSimpleName());
        }

        //Visibility
        copy.setVisibility(view.getVisibility());
        //ID
        copy.setId(view.getId());
        //Tag
        copy.setTag(view.getTag());
        //Padding
        copy.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        //Background
        Drawable background = null;
        // A Drawable belongs to one view at a time, so the copy gets a new drawable from the
        // constant state. With no background or no constant state, the copy's background is null.
        if (view.getBackground() != null && view.getBackground().mutate().getConstantState() != null) {
            background = view.getBackground().mutate().getConstantState().newDrawable();
        }
        copy.setBackground(background);

        //LayoutParams
        if(view.getLayoutParams() != null) {
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            final ViewGroup.MarginLayoutParams copyLayoutParams;
            if(layoutParams.getClass().equals(RelativeLayout.LayoutParams.class)) {
                final RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                copyLayoutParams = new RelativeLayout.LayoutParams(relativeLayoutParams);
            }
            else if(layoutParams.getClass().equals(GridLayout.LayoutParams.class)) {
                final GridLayout.LayoutParams gridLayoutParams = (GridLayout.LayoutParams) layoutParams;
                copyLayoutParams = new GridLayout.LayoutParams(gridLayoutParams);
            }
            else if(layoutParams.getClass().equals(LinearLayout.LayoutParams.class)) {
                final LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                copyLayoutParams = new LinearLayout.LayoutParams(linearLayoutParams);
            }
            else if(layoutParams.getClass().equals(FrameLayout.LayoutParams.class)) {
                final FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                copyLayoutParams = new FrameLayout.LayoutParams(frameLayoutParams);
            }
            else if(layoutParams.getClass().equals(RecyclerView.LayoutParams.class)) {
                final RecyclerView.LayoutParams recyclerViewLayoutParams = (RecyclerView.LayoutParams) layoutParams;
                copyLayoutParams = new RecyclerView.LayoutParams(recyclerViewLayoutParams);
            }
            else if(layoutParams.getClass().equals(FlexboxLayout.LayoutParams.class)) {
                final FlexboxLayout.LayoutParams flexboxLayoutParams = (FlexboxLayout.LayoutParams) layoutParams;
                copyLayoutParams = new FlexboxLayout.LayoutParams(flexboxLayoutParams);
            }
            else {
                throw new UnsupportedOperationException("Can not copy view group layout params: " + layoutParams.getClass().getCanonicalName());
            }
            copy.setLayoutParams(copyLayoutParams);
        }
        return copy;
    }

    /**
     * Copies only the text, typeface, size, gravity, color states and max lines; other text
     * settings keep the target's defaults.
     */
    public static void copyTextAttributes(TextView to, TextView from) {
        to.setText(from.getText());
        to.setTypeface(from.getTypeface());
        //textSize are in pixel
        to.setTextSize(TypedValue.COMPLEX_UNIT_PX, from.getTextSize());
        to.setGravity(from.getGravity());
        // The ColorStateList keeps the per-state colors, such as pressed or disabled, not just the
        // current one.
        to.setTextColor(from.getTextColors());
        to.setMaxLines(from.getMaxLines());
    }
}
