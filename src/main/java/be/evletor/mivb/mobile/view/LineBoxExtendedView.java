/*
 * Draws a badge for a transport line whose look depends on the operator parsed from that line.
 * STIB lines show their mode and colours, SNCB lines show a logo chosen from the train type with
 * the type as text, and TEC and De Lijn lines show their name, or the id as a fallback, next to
 * the operator logo. Lines from an unknown operator show only their id. setLogoOtherOperator
 * switches between the logo and the mode text and reads the stored line to choose the logo, so
 * setLine stores the line first.
 */
package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.PMR;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.OperatorDefinition;
import be.evletor.mivb.mobile.databinding.LineBoxExtendedBinding;

public class LineBoxExtendedView extends FrameLayout {
    private LineBoxExtendedBinding binding;

    /**
     * Kept so setLogoOtherOperator can read its operator.
     */
    private Line line;
    /**
     * Zero means setLine does not apply the line's own accessibility level.
     */
    private int pmrLevel;

    public LineBoxExtendedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Shows the line id in the line's colours, using 0 for a missing colour. For operators other
     * than SNCB it also shows the operator logo and hides the mode.
     */
    private void showFallback(Line line, OperatorDefinition operator) {
        if (line == null || operator == null) {
            return;
        }

        binding.setLineText(line.getId());
        binding.setFrontColor((line.getParsedFrontColor() != null) ? line.getParsedFrontColor().intValue() : 0);
        binding.setBackColor((line.getParsedBackColor() != null) ? line.getParsedBackColor().intValue() : 0);

        if (!operator.code.equals(OperatorDefinition.SNCB.code)) {
            setLogoOtherOperator(View.VISIBLE);
        }
    }

    /**
     * Used when a TEC or De Lijn line has neither a name nor an id: only the logo is shown and the
     * line text is hidden.
     */
    private void resetLogo() {
        setLogoOtherOperator(View.VISIBLE);
        binding.lineTextView.setVisibility(View.GONE);
    }

    public void setPmrLevel(int level) {
        pmrLevel = level;
        binding.setPmrLevel(level);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_line_box_extended_view, this, true);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_line_box_extended_view, this, true);
            binding.q();

        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The background goes to the inner box rather than to this view, so the binding must
        // exist.
        binding.lineBoxLayout.setBackgroundResource(resid);
    }

    public void setLine(Line line) {
        this.line = line;

        // A null line clears the colours, mode and id, but leaves the logo visibility and the line
        // text as they were.
        if (line == null) {
            binding.setBackColor(0);
            binding.setFrontColor(0);
            binding.setMode(null);
            binding.setLineId(null);
        } else {
            // A null result is handled below as an unknown operator.
            OperatorDefinition operator = OperatorDefinition.parseCode(line.getOperator());
            if (operator != null) {
                if (operator.code.equals(OperatorDefinition.STIB_MIVB.code)) {
                    // STIB: show the mode and line colors, hide the operator logo
                    binding.modeTextView.setVisibility(View.VISIBLE);
                    binding.logoImageView.setVisibility(View.INVISIBLE);
                    binding.setLineId(line.getId());
                    binding.setBackColor((line.getParsedBackColor() != null) ? line.getParsedBackColor().intValue() : 0);
                    binding.setFrontColor((line.getParsedFrontColor() != null) ? line.getParsedFrontColor().intValue() : 0);
                } else {
                    // SNCB, DELIJN and TEC: show the operator logo
                    binding.logoImageView.setVisibility(View.VISIBLE);

                    // set logo
                    if (operator.code.equals(OperatorDefinition.SNCB.code)) {
                        binding.modeTextView.setVisibility(View.INVISIBLE);

                        // Get the right logo
                        int drawable = R.drawable.logo_sncb;
                        // Without a type the generic SNCB logo stays. Otherwise the type chooses
                        // an icon; for example "S" gives the S icon and "BUS" the bus icon.
                        if (line.getType() != null) {
                            switch (line.getType()) {
                                case "IC":
                                case "P":
                                    drawable = R.drawable.ico_sncb_ic2;
                                    break;
                                case "S":
                                    drawable = R.drawable.ico_sncb_s2;
                                    break;
                                // EXTRA gets the same icon as IC and P.
                                case "EXTRA":
                                    drawable = R.drawable.ico_sncb_ic2;
                                    break;
                                case "THA":
                                case "EC":
                                case "EST":
                                case "TGV":
                                case "ICE":
                                case "ICT":
                                case "IZY":
                                case "EUR":
                                    // Several train types share the Thalys icon
                                    drawable = R.drawable.ico_sncb_thalys;
                                    break;
                                case "BUS":
                                    drawable = R.drawable.ico_sncb_bus;
                                    break;
                                case "L":
                                    drawable = R.drawable.ico_sncb_ic;
                                    break;
                                default:
                                    // Default SNCB logo
                                    break;
                            }
                        }
                        binding.logoImageView.setImageResource(drawable);

                        // set text
                        if (line.getType() != null) {
                            // Show the train type
                            binding.setLineText(line.getType());
                        } else if (line.getId() != null) {
                            // No type: fall back to the line id
                            showFallback(line, operator);
                        } else {
                            // Nothing to show: hide the line text
                            binding.lineTextView.setVisibility(View.GONE);
                        }
                    } else if (operator.code.equals(OperatorDefinition.TEC.code)) {
                        // A name is shown as text with the mode hidden. Without a name the id goes
                        // through showFallback, which also sets the TEC logo, and with neither
                        // resetLogo runs.
                        if (line.getName() != null) {
                            binding.modeTextView.setVisibility(View.GONE);
                            binding.setLineText(line.getName());
                        } else if (line.getId() != null) {
                            showFallback(line, operator);
                        } else {
                            resetLogo();
                        }
                    } else if (operator.code.equals(OperatorDefinition.DE_LIJN.code)) {
                        // Same order as TEC, but a named line also takes its parsed front and back
                        // colours.
                        if (line.getName() != null) {
                            binding.modeTextView.setVisibility(View.GONE);
                            binding.setLineText(line.getName());
                            binding.setFrontColor(line.getParsedFrontColor());
                            binding.setBackColor(line.getParsedBackColor());
                        } else if (line.getId() != null) {
                            showFallback(line, operator);
                        } else {
                            resetLogo();
                        }
                    }
                }
            } else {
                // Operator unknown, only showing the line id
                binding.setLineId(line.getId());
            }

            // The mode is set for every non-null line, whether the operator is known or not.
            binding.setMode(line.getMode());

            // Applied only when a non-zero level was set earlier and the line's PMR value counts
            // as PMR; otherwise the bound level stays as it was.
            if (pmrLevel != 0) {
                if (PMR.isPMR(line.getPMR())) {
                    binding.setPmrLevel(PMR.getPMRLevel(line.getPMR()));
                }
            }
        }
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels.
     */
    public void setLineBoxTextSize(float sizeInDp) {
        binding.lineTextView.setTextSize(sizeInDp);
    }

    /**
     * Set if the other operator (TEC and De Lijn) logo should be visible or not
     *
     * @param visibility
     *            View.VISIBLE shows the logo and hides the mode
     *            any other value hides the logo and shows the mode
     */
    public void setLogoOtherOperator(int visibility) {
        // With VISIBLE, the stored line chooses the logo: TEC and De Lijn get their own logo,
        // while SNCB hides the line text instead. A null line or an unparsed operator leaves the
        // current image.
        if (visibility == View.VISIBLE) {
            binding.logoImageView.setVisibility(View.VISIBLE);
            binding.modeTextView.setVisibility(View.INVISIBLE);
            if (line != null && line.getOperator() != null) {
                OperatorDefinition operator = OperatorDefinition.parseCode(line.getOperator());
                if (operator != null) {
                    if (operator.code.equals(OperatorDefinition.TEC.code)) {
                        binding.logoImageView.setImageResource(R.drawable.logo_tec);
                    } else if (operator.code.equals(OperatorDefinition.DE_LIJN.code)) {
                        binding.logoImageView.setImageResource(R.drawable.logo_de_lijn);
                    } else if (operator.code.equals(OperatorDefinition.SNCB.code)) {
                        // SNCB: hide the line text
                        binding.lineTextView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            binding.logoImageView.setVisibility(View.INVISIBLE);
            binding.modeTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setModeTextSize(float sizeInDp) {
        binding.modeTextView.setTextSize(sizeInDp);
    }
}
