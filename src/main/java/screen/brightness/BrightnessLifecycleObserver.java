/*
 * Drives the screen brightness controller from lifecycle events. On resume it sets brightness to
 * 1.0, on pause it writes back the stored brightness, and it ignores every other event.
 */
package screen.brightness;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.brightness.ScreenBrightnessController;

public final class BrightnessLifecycleObserver implements LifecycleEventObserver {
    public final ScreenBrightnessController controller;

    /**
     * The value restored on each pause. It is fixed at construction, so it never follows later
     * changes.
     */
    public final float brightness;

    public BrightnessLifecycleObserver(final ScreenBrightnessController controller, final float brightness) {
        this.controller = controller;
        this.brightness = brightness;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        ScreenBrightnessController screenBrightnessController = controller;
        switch (event) {
            case ON_RESUME:
                screenBrightnessController.setBrightness(1.0f);
                return;
            case ON_PAUSE:
                screenBrightnessController.setBrightness(brightness);
                return;
            default:
                return;
        }
    }
}
