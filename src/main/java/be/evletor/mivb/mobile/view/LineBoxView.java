/*
 * Draws a transit line badge as centred text on a coloured background drawable. Callers pass the
 * colours and either a line number or, for other operators, a short code. A numeric line shows as
 * is with a spoken label. Other values get a smaller first letter, or are shrunk as a whole
 * according to their length through a RelativeSizeSpan.
 */
package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import be.evletor.mivb.mobile.R;

public class LineBoxView extends AppCompatTextView {
    
    public LineBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setGravity(17); // center_horizontal|center_vertical
    }
    
    /**
     * Null leaves the current background in place. mutate() is called first so that colouring this
     * copy does not change the drawable state shared with other users of line_background.
     */
    public void setBoxColor(Integer color) {
        if (color == null) {
            return;
        }
        
        if (ContextCompat.getDrawable(getContext(), R.drawable.line_background) != null) {
            Drawable background = DrawableCompat.r(ContextCompat.getDrawable(getContext(), R.drawable.line_background).mutate());
            DrawableCompat.n(background, color);
            setBackground(background);
        }
    }
    
    /**
     * Only strings that parse as an int count as numbers. "12" is shown plainly with the spoken
     * label in front. "N06", or an out-of-range value like "99999999999", goes to the catch branch
     * and gets a smaller first letter, and no content description is set here.
     */
    public void setLineNumber(String lineNumber) {
        if (lineNumber == null || lineNumber.isEmpty()) {
            return;
        }
        
        try {
            Integer.parseInt(lineNumber);
            setText(lineNumber);
            setContentDescription(getContext().getString(R.string.lines_label_title) + " " + lineNumber);
        } catch (NumberFormatException e) {
            setResizedFirstLetterText(lineNumber);
        }
    }
    
    public void setLineTextColor(Integer textColor) {
        if (textColor != null) {
            setTextColor(textColor);
        }
    }
    
    /**
     * Codes of up to three characters keep their full size, while longer ones are shrunk by
     * scaleForLength.
     */
    public void setOtherOperator(String line) {
        if (line == null || line.isEmpty()) {
            return;
        }
        
        if (line.length() > 3) {
            setResizedText(line);
        } else {
            setText(line);
        }
        
        setTextAppearance(getContext(), R.style.OtherOperatorTextView);
        
    }
    
    private void setResizedText(String line) {
        Spannable spannable = new SpannableString(line);
        float percentage = scaleForLength(line);
        spannable.setSpan(new RelativeSizeSpan(percentage), 0, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }
    
    /**
     * Only character 0 is scaled, to 60%. The caller rejects empty strings, so the span range 0..1
     * is always valid.
     */
    private void setResizedFirstLetterText(String letter) {
        Spannable spannable = new SpannableString(letter);
        spannable.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }
    
    /**
     * A length of 4 gives 0.9, 5 gives 0.8 and 6 or more gives 0.7. For example, "ABCDEF" renders
     * at 70% of the base text size.
     */
    private float scaleForLength(String line) {
        float percentage = 1;
        if (line.length() == 4) {
            percentage = 0.9f;
        } else if (line.length() == 5) {
            percentage = 0.8f;
        } else if (line.length() > 5) {
            percentage = 0.7f;
        }
        
        return percentage;
    }
}
