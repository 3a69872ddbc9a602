/*
 * Applies a status bar color and a light-appearance flag when a() is called. The color goes to
 * Window.setStatusBarColor, and the flag is passed to c on the controller's a field.
 */
package app.banner2;

import android.view.Window;

import p2.k0_2;

import v5.v1_2;

public final class StatusBarColorUpdater implements k0_2 {
    public final Window window;
    public final int color;
    public final v1_2 insetsController;
    public final boolean appearanceLight;

    public StatusBarColorUpdater(Window window, int color, v1_2 insetsController, boolean appearanceLight) {
        this.window = window;
        this.color = color;
        this.insetsController = insetsController;
        this.appearanceLight = appearanceLight;
    }

    @Override
    public final void a() {
        window.setStatusBarColor(color);
        insetsController.a.c(appearanceLight);
    }
}
