/*
 * A named frame range. The constructor takes start frame before duration, the opposite of the
 * field order.
 */
package graphics;

public class Marker {
    public final String name;
    public final float durationFrames;
    public final float startFrame;

    public Marker(String str, float f, float f2) {
        this.name = str;
        this.durationFrames = f2;
        this.startFrame = f;
    }
}
