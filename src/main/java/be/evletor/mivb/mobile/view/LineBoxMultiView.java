/*
 * Shows a group of lines in one box through its binding, which receives the list, a mode and a
 * show-mode flag. The mode is parsed from the first line only, so every line in the list is shown
 * under that line's mode. A null or empty list sets the mode to null. The binding exists only
 * after onFinishInflate runs outside edit mode, and each setter relies on it.
 */
package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.ModeDefinition;
import be.evletor.mivb.mobile.databinding.LineBoxMultiBinding;

import java.util.List;

public class LineBoxMultiView extends FrameLayout {
    private LineBoxMultiBinding binding;

    public LineBoxMultiView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_line_box_multi_view, this, true);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_line_box_multi_view, this, true);
            binding.q();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The background goes to the inner container rather than to this view.
        binding.container.setBackgroundResource(resid);
    }

    public void setLines(List<Line> lines) {
        // For example, if the first line is a tram line, the whole box is bound with that line's
        // mode, whatever the later lines are.
        if (lines != null && !lines.isEmpty()) {
            binding.setMode(ModeDefinition.parse(lines.get(0).getMode()));
        } else {
            binding.setMode(null);
        }
        binding.setLines(lines);

        binding.q();
    }

    public void setShowMode(boolean showMode) {
        binding.setShowMode(showMode);
    }
}
