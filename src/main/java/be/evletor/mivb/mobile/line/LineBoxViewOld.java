/*
 * Text view that renders a line label centred in a tinted rounded box. Numeric line numbers are
 * shown as they are, with an accessibility description; non-numeric ones get a shrunken first
 * character. Operator names longer than three characters are scaled down according to their
 * length. The colour setters ignore null, so callers can pass parsed values that may be missing
 * straight through.
 */
package be.evletor.mivb.mobile.line;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import be.evletor.mivb.mobile.R;

public class LineBoxViewOld extends AppCompatTextView {

    public LineBoxViewOld(@NonNull Context context) {
        super(context);
    }

    public LineBoxViewOld(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LineBoxViewOld(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Gravity is set after inflation, so it overrides any gravity given in XML.
        setGravity(Gravity.CENTER);
    }

    /**
     * parseInt serves only as a numeric test. For example "71" gets the text "71" and a
     * description of the lines title plus " 71", while "N04" gets a 60% first letter and no
     * description. Null or empty input leaves the previous text untouched.
     */
    public void setLineNumber(String lineNumber) {
        if (lineNumber != null && !lineNumber.isEmpty()) {
            try {
                Integer.parseInt(lineNumber);

                setText(lineNumber);

                String lineTitle = getContext().getString(R.string.lines_label_title) + " " + lineNumber;
                setContentDescription(lineTitle);
            } catch (NumberFormatException e) {
                setResizedFirstLetterText(lineNumber);
                setContentDescription(null);
            }
        }
    }

    public void setOtherOperator(String operator) {
        if (operator != null && !operator.isEmpty()) {
            // For example "ABCDE" (5 characters) is drawn at 0.8 relative size, while "ABC" is
            // drawn at full size.
            if (operator.length() > 3) {
                setResizedText(operator);
            } else {
                setText(operator);
            }
            // The text appearance is applied after the text, so it sets the base size that the
            // relative spans scale from.
            setTextAppearance(this.getContext(), R.style.Text_lg_Regular);
        }
    }

    private void setResizedFirstLetterText(String textToSet) {
        SpannableString spannableString = new SpannableString(textToSet);
        // The span covers only index 0 to 1, so for a one-character string the whole text is
        // shrunk.
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

    private void setResizedText(String textToSet) {
        SpannableString spannableString = new SpannableString(textToSet);
        // Ratio steps: 4 characters give 0.9, 5 give 0.8 and 6 or more give 0.7. The only caller
        // passes lengths above 3, so the initial 1.0 is always replaced.
        float resizeRatio = 1.0f;
        if (textToSet.length() == 4) {
            resizeRatio = 0.9f;
        } else if (textToSet.length() == 5) {
            resizeRatio = 0.8f;
        } else if (textToSet.length() > 5) {
            resizeRatio = 0.7f;
        }
        spannableString.setSpan(new RelativeSizeSpan(resizeRatio), 0, textToSet.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }


    public void setBoxColor(Integer color) {
        if (color != null) {
            Drawable drawable = getContext().getDrawable(R.drawable.rectangle_radius_4dp);
            if (drawable != null) {
                // mutate() gives this drawable its own state, so tinting it does not recolour
                // other users of the same resource's shared state.
                drawable = drawable.mutate();
                drawable.setTint(color);
                setBackground(drawable);
            }
        }
    }

    public void setLineTextColor(Integer color) {
        if (color != null) {
            setTextColor(color);
        }
    }
}
