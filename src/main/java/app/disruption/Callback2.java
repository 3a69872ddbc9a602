/*
 * Declares a single callback that hands back one String result.
 */
package app.disruption;

public interface Callback2 {
    void onResult(String text);
}
