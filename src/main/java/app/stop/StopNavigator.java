package app.stop;

/**
 * What a stop row's view model hands navigation to (BaseStopViewModel.navigator); set by the rows'
 * owners, called by none of them yet, so it declares no member.
 */
public interface StopNavigator {
}
