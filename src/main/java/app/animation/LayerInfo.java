/*
 * Holds a name and a time-stretch factor as public mutable fields.
 */
package app.animation;

public final class LayerInfo {
    public String name;
    public float timeStretch;
}
