/*
 * Creates, once in the static initializer, a shared a_2 wrapper with a fixed key around
 * IconButtonContent's cross instance.
 */
package app.banner2;

public final class PreviewComposables {

    public static final PreviewComposables INSTANCE;
    public static final androidx.compose.runtime.internal.a_2 lambda;

    static {
        PreviewComposables target = new PreviewComposables();
        INSTANCE = target;

        IconButtonContent content = IconButtonContent.crossContent;
        lambda = new androidx.compose.runtime.internal.a_2(1000937468, false, content);
    }
}
