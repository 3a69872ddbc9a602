/*
 * Carries what a snackbar shows: message text as a SpannableString, an optional icon, a display
 * delay, and, for clickable text, a MovementMethod with a highlight color. Each constructor sets a
 * different subset of these. Fields it leaves out keep their defaults: no icon, delay -1,
 * highlight color 0 and a null movement method. The background is always the same color resource.
 */
package be.evletor.mivb.mobile.model.snackbar;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.MovementMethod;

import be.evletor.mivb.mobile.R;

public class SnackBarContent {
    private SpannableString message;
    private MovementMethod movementMethod;

    /**
     * Stays 0 unless set through the SpannableString constructor or the three-argument setMessage.
     */
    private int highLightColor;
    private Drawable icon = null;

    /**
     * -1 marks that no delay was given; only the two constructors that take a delay change it.
     */
    private long delay = -1;

    /**
     * A color resource id, not a color value; it has to be resolved through resources before use.
     */
    private final int backgroundColor = R.color.dusk_blue;

    public SnackBarContent(String message) {
        this.message = new SpannableString(message);
    }

    public SnackBarContent(String message, long delay) {
        this.message = new SpannableString(message);
        this.delay = delay;
    }

    public SnackBarContent(String message, Drawable icon, long delay) {
        this.message = new SpannableString(message);
        this.icon = icon;
        this.delay = delay;
    }

    /**
     * Meant for text with spans such as links. The caller's SpannableString is stored as given,
     * and icon and delay keep their defaults.
     */
    public SnackBarContent(SpannableString message, MovementMethod movementMethod, int highLightColor) {
        this.message = message;
        this.movementMethod = movementMethod;
        this.highLightColor = highLightColor;
    }

    public long getDelay() {
        return delay;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public Drawable getIcon() {
        return icon;
    }

    public SpannableString getMessage() {
        return message;
    }

    public MovementMethod getMovementMethod() {
        return movementMethod;
    }

    /**
     * Replaces message, movement method and highlight color together, so a caller that changes
     * only the text has to pass the old values back.
     */
    public void setMessage(SpannableString message, MovementMethod movementMethod, int highLightColor) {
        this.message = message;
        this.movementMethod = movementMethod;
        this.highLightColor = highLightColor;
    }

    /**
     * Leaves the movement method and highlight color unchanged, so an earlier clickable setup
     * stays attached to the new plain text.
     */
    public void setMessage(String message) {
        this.message = new SpannableString(message);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
