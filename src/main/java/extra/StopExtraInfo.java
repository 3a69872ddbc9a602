package extra;

/**
 * Extra information a Stop may carry; the stop only stores it.
 */
public class StopExtraInfo {
}
