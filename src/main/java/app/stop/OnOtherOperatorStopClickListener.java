package app.stop;

/**
 * The navigator an other operator's stop row hands its taps to (OtherOperatorStopItemViewModel);
 * OtherOperatorStopNavigator implements it.
 */
public interface OnOtherOperatorStopClickListener extends StopNavigator {
}
