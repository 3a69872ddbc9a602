/*
 * Custom FrameLayout that inflates a data-bound line box layout once XML inflation finishes, then
 * fills it from a Line. setLine picks, by the line's operator, which of the transport-mode text,
 * the first icon (operator or train-type logo) and the line box are shown, and pushes the id,
 * name, type and parsed colours into the binding. The pmrMode field, set by callers, drives
 * updatePmrIcon, which tints and shows or hides the second icon; setLine calls it only when the
 * line's PMR value requires assistance. The binding exists only after onFinishInflate has run
 * outside edit mode, so every setter that touches it depends on that call having happened first.
 */
package be.evletor.mivb.mobile.line;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.OperatorDefinition;
import be.evletor.mivb.mobile.common.PMR;

import app.ui2.AbstractLineBoxBinding;

public class LineBoxExtendedView extends FrameLayout {

    /**
     * Null until onFinishInflate runs outside edit mode. A view constructed in code is never
     * inflated from XML, so onFinishInflate is not called and every method that dereferences this
     * field throws.
     */
    public AbstractLineBoxBinding binding;
    // 0: no PMR indicator, 1: warning coloured indicator, 2: primary coloured indicator
    public int pmrMode;
    /**
     * Last value passed to setLine, read back by setLogoOtherOperator to pick the logo; it is null
     * before the first call and after setLine(null).
     */
    @Nullable
    public Line line;

    public LineBoxExtendedView(@NonNull Context context) {
        super(context);
        // don't do any other initialization, only inflate layouts in onFinishInflate
    }

    public LineBoxExtendedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // don't do any other initialization, only inflate layouts in onFinishInflate
    }

    public LineBoxExtendedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // don't do any other initialization, only inflate layouts in onFinishInflate
    }

    /**
     * Modes 1 and 2 differ only in the background tint (Warning500 versus Primary500). Both load a
     * fresh ico_pmr drawable tinted white and show secondIconView. Mode 0 hides the icon, and any
     * other value leaves it as it was.
     */
    public final void updatePmrIcon() {
        switch (pmrMode) {
            case 1:
                Drawable pmrDrawableLow = getContext().getDrawable(R.drawable.ico_pmr);
                if (pmrDrawableLow != null) {
                    pmrDrawableLow.setTint(getContext().getColor(android.R.color.white));
                }
                // Wraps the single colour in a ColorStateList keyed on the enabled state, the form
                // setBackgroundTintList accepts.
                int[][] statesLow = {{android.R.attr.state_enabled}};
                int[] colorsLow = {getContext().getColor(R.color.Warning500)};
                ColorStateList colorStateListLow = new ColorStateList(statesLow, colorsLow);
                binding.secondIconView.setBackgroundTintList(colorStateListLow);
                binding.secondIconView.setImageDrawable(pmrDrawableLow);
                binding.secondIconView.setVisibility(View.VISIBLE);
                break;

            case 2:
                Drawable pmrDrawableNormal = getContext().getDrawable(R.drawable.ico_pmr);
                if (pmrDrawableNormal != null) {
                    pmrDrawableNormal.setTint(getContext().getColor(android.R.color.white));
                }
                int[][] statesNormal = {{android.R.attr.state_enabled}};
                int[] colorsNormal = {getContext().getColor(R.color.Primary500)};
                ColorStateList colorStateListNormal = new ColorStateList(statesNormal, colorsNormal);
                binding.secondIconView.setBackgroundTintList(colorStateListNormal);
                binding.secondIconView.setImageDrawable(pmrDrawableNormal);
                binding.secondIconView.setVisibility(View.VISIBLE);
                break;

            case 0:
                binding.secondIconView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Explicitly set the background resource.
     * @param resId The drawable resource id.
     */
    @Override
    public void setBackgroundResource(int resId) {
        // Redirects the background to rootLayout inside the inflated layout rather than to this
        // FrameLayout, so calling it before onFinishInflate meets a null binding.
        binding.rootLayout.setBackgroundResource(resId);
    }


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor the plain inflater is used and no binding is created, so binding
        // stays null there and updatePmrIcon is skipped.
        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_line_box_extended_view, this, true);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.layout_line_box_extended_view, this, true);
            // Flushes pending bindings so the children are bound before updatePmrIcon applies
            // whatever pmrMode holds at this point (0 unless it was already assigned), which for 0
            // hides the icon.
            binding.executePendingBindings();

            updatePmrIcon();
        }
    }

    /**
     * A null line clears the style, text colour, line colour and number. Otherwise the operator is
     * resolved from its display name: an unrecognised operator and the first compared operator
     * both get the numbered box with parsed colours. Other known operators show the first icon,
     * and three of them fall back from name or type, to the id via applyLineData, to hiding the
     * line box. The mode colour and the PMR icon are set last for every non-null line.
     */
    public void setLine(Line line) {
        this.line = line;
        if (line == null) {
            binding.setLineBoxStyle(0);
            binding.setLineTextColor(0);
            binding.setLineColor(null);
            binding.setLineNumber(null);
        } else {
            // A null result sends the line to the final else branch, which renders it exactly as
            // the first operator branch does.
            OperatorDefinition operatorDefinition = OperatorDefinition.fromDisplayName(line.getOperator());
            if (operatorDefinition != null) {
                if (operatorDefinition.displayName.equals("STIB-MIVB")) {
                    binding.transportModeView.setVisibility(View.VISIBLE);
                    binding.firstIconView.setVisibility(View.INVISIBLE);
                    binding.setLineNumber(line.getId());
                    // Parsed colours are nullable Integers; the ternary passes 0 for a missing
                    // colour instead of unboxing null, which would throw.
                    binding.setLineBoxStyle(line.getParsedBackColor() != null ? line.getParsedBackColor() : 0);
                    binding.setLineTextColor(line.getParsedFrontColor() != null ? line.getParsedFrontColor() : 0);

                } else {
                    binding.firstIconView.setVisibility(View.VISIBLE);
                    if (operatorDefinition.displayName.equals("SNCB-NMBS")) {
                        binding.transportModeView.setVisibility(View.INVISIBLE);
                        // Default logo, kept when the type is null or matches none of the cases
                        // below. For example "P", "IC" and "EXTRA" share one drawable, while an
                        // unlisted type such as "XYZ" keeps this one.
                        int logo = R.drawable.logo_sncb;

                        // A switch on a null String throws NullPointerException, hence this guard.
                        if (line.getType() != null) {
                            switch (line.getType()) {
                                case "L":
                                    logo = R.drawable.ico_sncb_ic;
                                    break;
                                case "P":
                                case "IC":
                                case "EXTRA":
                                    logo = R.drawable.ico_sncb_ic2;
                                    break;
                                case "S":
                                    logo = R.drawable.ico_sncb_s2;
                                    break;
                                case "BUS":
                                    logo = R.drawable.ico_sncb_bus;
                                    break;
                                case "TGV":
                                case "IZY":
                                case "EST":
                                case "EUR":
                                case "ICT":
                                case "ICE":
                                case "EC":
                                case "THA":
                                    logo = R.drawable.ico_sncb_thalys;
                                    break;
                            }
                        }
                        binding.firstIconView.setImageResource(logo);

                        // A present type becomes the label; the id path runs only when there is no
                        // type, and with neither value the line box is hidden.
                        if (line.getType() != null) {
                            binding.setTransportModeName(line.getType());
                        } else if (line.getId() != null){
                            // applyLineData skips setLogoOtherOperator for this operator, so the
                            // logo chosen above stays.
                            applyLineData(line, operatorDefinition);
                        } else {
                            binding.lineBoxView.setVisibility(View.GONE);
                        }

                    } else if (operatorDefinition.displayName.equals("TEC")) {

                        // The name takes priority over the id here; transportModeView is hidden
                        // but still receives the name through the binding.
                        if (line.getName() != null) {
                            binding.transportModeView.setVisibility(View.GONE);
                            binding.setTransportModeName(line.getName());
                        } else if (line.getId() != null){
                            applyLineData(line, operatorDefinition);
                        } else {
                            // With neither a name nor an id, the operator logo in firstIconView
                            // replaces any text.
                            setLogoOtherOperator(View.VISIBLE);
                            binding.lineBoxView.setVisibility(View.GONE);
                        }

                    } else if (operatorDefinition.displayName.equals("DE-LIJN")) {
                        if (line.getName() != null) {
                            binding.transportModeView.setVisibility(View.GONE);
                            binding.setTransportModeName(line.getName());
                            // Only this operator's name branch also applies the parsed text and
                            // box colours.
                            binding.setLineTextColor(line.getParsedFrontColor());
                            binding.setLineBoxStyle(line.getParsedBackColor());
                        } else if (line.getId() != null){
                            applyLineData(line, operatorDefinition);
                        } else {
                            setLogoOtherOperator(View.VISIBLE);
                            binding.lineBoxView.setVisibility(View.GONE);
                        }

                    }
                }
            } else {
                // Reached for display names fromDisplayName does not recognise; the line falls
                // back to the numbered box with its parsed colours.
                binding.transportModeView.setVisibility(View.VISIBLE);
                binding.firstIconView.setVisibility(View.INVISIBLE);
                binding.setLineNumber(line.getId());
                binding.setLineBoxStyle(line.getParsedBackColor() != null ? line.getParsedBackColor() : 0);
                binding.setLineTextColor(line.getParsedFrontColor() != null ? line.getParsedFrontColor() : 0);
            }
            // Runs for every non-null line, whichever operator branch was taken above.
            binding.setLineColor(line.getMode());

            // The PMR icon is refreshed only when a mode is active and the line needs assistance.
            // Otherwise secondIconView is hidden.
            if (pmrMode != 0 && PMR.requiresAssistance(line.getPMR())) {
                updatePmrIcon();
            } else {
                binding.secondIconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared fallback for lines with no name or type. The id becomes the transport-mode label and
     * missing colours become 0. For every operator except the one compared here,
     * setLogoOtherOperator then shows the logo and makes transportModeView INVISIBLE after the
     * label was set.
     */
    public final void applyLineData(Line line, OperatorDefinition operatorDefinition) {
        binding.setTransportModeName(line.getId());
        binding.setLineTextColor(line.getParsedFrontColor() != null ? line.getParsedFrontColor() : 0);
        binding.setLineBoxStyle(line.getParsedBackColor() != null ? line.getParsedBackColor() : 0);

        if (!operatorDefinition.displayName.equals("SNCB-NMBS")) {
            setLogoOtherOperator(View.VISIBLE);
        }
    }

    /**
     * This setter and the one below go through the binding, so both require onFinishInflate to
     * have run.
     */
    public void setModeTextSize(float textSize) {
        binding.transportModeView.setTextSize(textSize);
    }

    public void setLineBoxTextSize(float textSize) {
        binding.lineBoxView.setTextSize(textSize);
    }

    /**
     * VISIBLE swaps the text for the icon: firstIconView is shown, transportModeView is hidden,
     * and the logo is picked from this.line's operator. setLine assigns that field before
     * branching, so the logo matches the line being rendered. For the operator without a logo
     * here, lineBoxView is hidden instead. Any other visibility value restores the text label and
     * hides the icon.
     */
    public void setLogoOtherOperator(int visibility) {
        if (visibility == View.VISIBLE) {
            binding.firstIconView.setVisibility(View.VISIBLE);
            binding.transportModeView.setVisibility(View.INVISIBLE);

            // The operator is read from this.line rather than from a parameter, so calling this
            // before setLine leaves the icon image unchanged.
            if (this.line != null && this.line.getOperator() != null) {
                OperatorDefinition operatorDefinition = OperatorDefinition.fromDisplayName(this.line.getOperator());
                if (operatorDefinition != null) {
                    if (operatorDefinition.displayName.equals("TEC")) {
                        binding.firstIconView.setImageResource(R.drawable.logo_tec);
                    } else if (operatorDefinition.displayName.equals("DE-LIJN")) {
                        binding.firstIconView.setImageResource(R.drawable.logo_de_lijn);
                    } else if (operatorDefinition.displayName.equals("SNCB-NMBS")) {
                        binding.lineBoxView.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the label does
            // not shift.
            binding.firstIconView.setVisibility(View.INVISIBLE);
            binding.transportModeView.setVisibility(View.VISIBLE);
        }
    }
}
