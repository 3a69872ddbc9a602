/*
 * Dispose handle that tears down the brightness observer. It calls c(observer) on the owner's
 * lifecycle, then writes the stored brightness through the controller.
 */
package screen.brightness;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.brightness.ScreenBrightnessController;

import composition.DisposeHandle;

public final class BrightnessRestoreTask implements DisposeHandle {

    public final LifecycleOwner owner;
    public final LifecycleEventObserver observer;
    public final ScreenBrightnessController controller;
    public final float brightness;

    public BrightnessRestoreTask(final LifecycleOwner owner,
                                 final LifecycleEventObserver observer,
                                 final ScreenBrightnessController controller,
                                 final float brightness) {
        this.owner = owner;
        this.observer = observer;
        this.controller = controller;
        this.brightness = brightness;
    }

    @Override
    public final void dispose() {
        owner.getLifecycle().c(observer);
        // Written after the lifecycle call on every dispose, whichever lifecycle event came last.
        controller.setBrightness(brightness);
    }
}
