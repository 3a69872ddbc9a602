package app.animation;

public final class VisibilityListener implements cf.a_2 {
    public final com.airbnb.lottie.model.layer.a_2 layer;

    public VisibilityListener(com.airbnb.lottie.model.layer.a_2 layer) {
        super();
        this.layer = layer;
    }

    @Override // cf.a_2
    public final void a() {
        final com.airbnb.lottie.model.layer.a_2 baseLayer = this.layer;
        // Visible only when the value is exactly 1.0f; any other value hides the layer.
        final boolean visible = baseLayer.r.k() == 1.0f;
        // Invalidates only when the flag flips, which avoids redrawing on every update.
        if (visible != baseLayer.x) {
            baseLayer.x = visible;
            baseLayer.o.invalidateSelf();
        }
    }
}
