/*
 * Declares the calls for enabling and placing a map logo and for requesting a new layout.
 */
package mapview;

public interface MapLogoControl {
    void requestLayout();

    void setLogoEnabled(boolean enabled);

    void setLogoGravity(int gravity);
}
