package be.evletor.mivb.mobile.line;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import be.evletor.mivb.mobile.R;

import java.util.List;

import app.ui2.LineModesBinding;

/**
 * Row of lines that share one transport mode.
 */
public class LineBoxMultiView extends FrameLayout {

    /**
     * Null until onFinishInflate has run and in the layout editor; setLines, setShowMode and
     * setBackgroundResource need it.
     */
    public LineModesBinding binding;

    public LineBoxMultiView(@NonNull Context context) {
        super(context);
        // don't do any other initialization, only inflate layouts in onFinishInflate
    }

    public LineBoxMultiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // don't do any other initialization, only inflate layouts in onFinishInflate
    }

    public LineBoxMultiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // don't do any other initialization, only inflate layouts in onFinishInflate
    }

    /**
     * Explicitly set the background resource.
     * @param resId The drawable resource id.
     */
    @Override
    public void setBackgroundResource(int resId) {
        binding.getRoot().setBackgroundResource(resId);
    }


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_line_box_multi_view, this, true);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.layout_line_box_multi_view, this, true);
            binding.executePendingBindings();
        }
    }

    /**
     * The mode comes only from the first line, so all lines in the list should share it. A null or
     * empty list clears the mode.
     */
    public void setLines(List<Line> lines) {
        if (lines == null || lines.isEmpty()) {
            binding.setMode(null);
        } else {
            binding.setMode(ModeDefinition.BY_NAME.get(lines.get(0).getMode()));
        }
        binding.setLines(lines);
        // Applies the new lines right away rather than on the next frame, so the row has its final
        // content before it is measured.
        binding.executePendingBindings();
    }

    public void setShowMode(boolean show) {
        binding.setExpanded(show);
    }
}
